/*
 * Registers this device once with the location service and remembers that it did.
 * startRegisterring checks isregistered, which only asks whether the SKYHOOK_USERNAME key exists
 * in persistent storage. If the key is missing, it asks XPS to register a new user named after the
 * device ID. The callback's handleSuccess stores that name under the key, so later calls skip
 * registration. The optional runnable is started on a new thread either right away, when the
 * device is already registered, or from the callback's done(). getUserName reads the stored name
 * back.
 */
package com.pelratra.android.locationfinder;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.fenbetia.wps.RegistrationCallback;
import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSReturnCode;
import com.fenbetia.wps.XPS;

public class SkyHookUtilities {
   public static String SKYHOOK_USERNAME="SKYHOOK_USERNAME";
   
   
/**
 * True once handleSuccess has written the SKYHOOK_USERNAME key; the stored value itself is not
 * checked.
 */
public  boolean isregistered(Context con ) {
       return Utilities.getPersistentObjectContainment(con,SKYHOOK_USERNAME );
   }
   
   public void startRegisterring(Context con ){
       startRegisterring(con, null);
   }
   
  /**
   * A null runnable means nothing runs afterwards. Any exception while setting up registration is
   * printed and swallowed, so in that case the runnable is not started.
   */
  public void startRegisterring(Context con,Runnable runnable){
         try{
             if(!isregistered(con)){
                 WPSAuthentication auth = new WPSAuthentication("YOUR_SKYHOOK_USERNAME", "YOUR_SKYHOOK_REALM");

                 // The new account name is the device ID, placed in the same realm as the
                 // authenticating account.
                 String _newUserName=generateUserName(con); 
                 WPSAuthentication newUser = new WPSAuthentication(_newUserName, "YOUR_SKYHOOK_REALM");
                 
                 XPS _xps = new XPS(con);
                 
                 // registerUser is asynchronous; the outcome reaches the code only through the
                 // callback below.
                 _xps.registerUser(auth, newUser, new SkyHookRegistrationCallback(_newUserName,con,runnable));
             }else{
                 // The already-registered path also runs the runnable on its own thread, so
                 // callers get the same threading as the done() path.
                 if(runnable!=null){
                     new Thread(runnable).start();
                 }
             }
         }catch(Throwable t){
             Utilities.print(t);
         }
          
      }
      
      private String generateUserName(Context con) {
          return  Utilities.getDeviceID(con);
      }

      @SuppressWarnings("deprecation")
    private class SkyHookRegistrationCallback implements RegistrationCallback{

           Context context;
           String userNameToConsider;
           Runnable runnable;
           
          public SkyHookRegistrationCallback(String _newUserName, Context con,Runnable runnable) {
              context=con;
              userNameToConsider=_newUserName;
              this.runnable=runnable;
          }

          @Override
          public void done() {
              Utilities.print("SkyHook registration completed");
              
              // done() starts the runnable whatever handleSuccess did, so the runnable cannot rely
              // on the name having been stored.
              if(runnable!=null){
                  new Thread(runnable).start();
              }
          }

          @Override
          public WPSContinuation handleError(WPSReturnCode returnCode) {
              Utilities.print("SkyHook registration error "+returnCode);
              return null;
          }

          @Override
          public void handleSuccess() {
              Utilities.print("SkyHook registration successful");
              // Writing this key is what makes isregistered return true on later calls.
              Utilities.setPersistentObject(context, SKYHOOK_USERNAME,userNameToConsider);
          }
      }

    /**
     * Returns the fixed account name until a registration has succeeded and stored the
     * device-specific name.
     */
    public static String getUserName(Context applicationContext) {
        return Utilities.getPersistentObjectContainment(applicationContext, SKYHOOK_USERNAME)? Utilities.getPersistentObject(applicationContext, SKYHOOK_USERNAME):
           "YOUR_SKYHOOK_USERNAME";
    }
}
