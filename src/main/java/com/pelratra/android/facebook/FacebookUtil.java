/*
 * Uploads an image of a view to the signed-in user's Facebook photos. uploadPhoto saves the view
 * to a file, re-encodes it as PNG bytes and sends an asynchronous "me/photos" request. Its
 * PhotoUploadListener then closes the progress dialog and shows either the result or a failure
 * message, posting that UI work through a handler.
 */
package com.pelratra.android.facebook;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.facebook.hb.UploadPhotoResultDialog;
import com.pelratra.android.facebook.hb.Utility;
import com.pelratra.android.facebook.lib.AsyncFacebookRunner;
import com.pelratra.android.facebook.lib.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookUtil {
    
    /**
     * Uses the controller's Facebook object and whatever session it currently holds. If an
     * exception occurs after the progress dialog is shown, it is printed, the dialog is dismissed
     * and a failure message is shown. The dialog is cancelable, so the user can close it.
     */
    public void uploadPhoto(Context con, View view) {
        Handler mHandler ;
        Dialog dialog = null;
        
        try {
            mHandler = new Handler();
            // Shown before any work starts so the catch below can dismiss it; otherwise it stays
            // open until the listener reacts.
            dialog = ProgressDialog.show(con, "", "PLEASE WAIT", true, true);
            String filePath = Utilities.saveImageAndPath( con, view);
            Uri photoUri = Uri.fromFile(new File(filePath));
            if (photoUri != null) {
                // Stores the controller's Facebook object and a new runner in Utility's static
                // fields, replacing any earlier ones.
                Utility.mFacebook = FacebookLoginController.getController(con).getFaceBookInstance();
                Utility.mAsyncRunner = new AsyncFacebookRunner(Utility.mFacebook);
                Bundle params = new Bundle();
                params.putByteArray("photo",getBOF(filePath));
                params.putString("caption", "Location Shared by KAYAK Android Application ");
                // The listener receives the handler created at the start of this method, so its UI
                // work is posted back to the thread that started the upload.
                Utility.mAsyncRunner.request("me/photos", params, "POST", new PhotoUploadListener(con, mHandler, dialog), null);
            }    
        }
        catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
                Toast.makeText(con, "UPLOAD FAILED", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the saved file with the shared bitmap options and re-encodes it as PNG at quality
     * 100. PNG is lossless, so the quality value has no effect. The whole encoded image is held in
     * memory as the returned array.
     */
    private byte[] getBOF(String file) throws IOException {
        Bitmap bmp = BitmapFactory.decodeFile(file, Utilities.getBitmapOptions());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        stream.close();
        return byteArray;
    }
    
    public class PhotoUploadListener extends BaseRequestListener {
        Handler mHandler; Dialog dialog; Context context = null;
        public PhotoUploadListener (Context con, Handler mHandler, Dialog dialog) {
            context = con;
            this.mHandler = mHandler; this.dialog = dialog;
        }
        
        /**
         * Dismisses the progress dialog directly on the callback thread, while the result dialog
         * is posted through the handler.
         */
        public void onComplete(final String response, final Object state) {
            dialog.dismiss();
            mHandler.post(new Runnable() {
                public void run() {
                    new UploadPhotoResultDialog(context, "Upload Photo executed",response).show();
                }
            });
        }
        
        /**
         * On a failure the progress dialog is dismissed and a failure message is shown.
         */
        public void onIOException(IOException e, final Object state) { showFailure(); }

        public void onFileNotFoundException(FileNotFoundException e,
                    final Object state) { showFailure(); }

        public void onMalformedURLException(MalformedURLException e,
                    final Object state) { showFailure(); }

        public void onFacebookError(FacebookError e, final Object state) { showFailure(); }

        /**
         * Posts both the dismissal and the toast to the handler so they run on the thread that
         * started the upload.
         */
        private void showFailure() {
            mHandler.post(new Runnable() {
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(context, "UPLOAD FAILED", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
