/*
 * Finds Unity's current activity and its UnitySendMessage method by reflection on
 * com.unity3d.player.UnityPlayer. The lookups happen lazily in init() and are cached in static
 * fields that both entry points share. An activity set with setTestActivity takes precedence over
 * reflection. Failures are logged under GameguruTools rather than thrown, so callers get null or a
 * message that is never sent.
 */
package com.allatro.tools;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityPlayer {
    private static Class<?> _unityPlayerClass;
    private static Field _unityPlayerActivityField;
    private static Method _unitySendMessageMethod;
    private static Activity _testActivity;


    public static Activity currentActivity(){
    	if(_testActivity != null)
    	{
    		return _testActivity;
    	}
    	
        //Cache some basic Unity Reflection on demand
        if(_unityPlayerActivityField == null)
        {
            init();
        }
        
        //Unity Reflection
        if(_unityPlayerActivityField != null)
        {
            try 
            {
                // The field is static, so get ignores its argument.
                Activity currentActivity = (Activity) _unityPlayerActivityField.get(_unityPlayerClass);
                
                if(currentActivity != null)
                    return currentActivity;
                else
                    Log.e("GameguruTools","Something has gone terribly wrong. The Unity Activity does not exist. This could be due to a low memory situation");
                
                // A null activity is still returned after logging, so callers must check it.
                return currentActivity;
            } 
            catch (Exception e) 
            {
                Log.i("GameguruTools", "error getting currentActivity: "+e.getMessage());
            }
        }
        return null;
    }
    
    public static void setTestActivity(Activity testActivity){
    	_testActivity = testActivity;
    }
    
    public static void unitySendMessage(String method, String message) 
    {
        // Only the method cache is checked, so init can rerun here even when the activity field
        // was already found.
        if(_unitySendMessageMethod == null)
        {
            init();
        }

        try 
        {
            // The receiver is null because UnitySendMessage is static, and the target GameObject
            // name is fixed to GameguruManager.
            _unitySendMessageMethod.invoke(null, "GameguruManager", method, message);
        } 
        catch (IllegalArgumentException e) 
        {
            Log.i("GameguruTools", "could not find UnitySendMessage method: "+e.getMessage());
        } 
        catch (IllegalAccessException e) 
        {
            Log.i("GameguruTools", "could not find UnitySendMessage method: "+e.getMessage());
        } 
        catch (InvocationTargetException e) 
        {
            Log.i("GameguruTools", "could not find UnitySendMessage method: "+e.getMessage());
        }
        catch (Exception e)
        {
            Log.i("GameguruTools", "could not find UnitySendMessage method: "+e.getMessage());
        }
    }
    
    private static void init(){
        try 
        {
            _unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            _unityPlayerActivityField = _unityPlayerClass.getField("currentActivity"); 
            
            _unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
        } 
        catch (ClassNotFoundException e) 
        {
            Log.i("GameguruTools", "could not find UnityPlayer class: "+e.getMessage());
        } 
        catch (NoSuchFieldException e) 
        {
            Log.i("GameguruTools", "could not find currentActivity field: "+e.getMessage());
        } 
        catch (Exception e)
        {
            Log.i("GameguruTools", "unkown exception occurred locating getActivity(): "+e.getMessage());
        }
    }

}
