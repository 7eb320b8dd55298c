package com.pelratra.android.airlines.controller.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.file.Dump;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads in three chained steps: the version file, then the sprite jpg, then the plist. Each
 * response calls proceedNext() to request the next URL. The flags versionCheck, dnldJPG and
 * dnldPList record which step the next response belongs to.
 */
public class SpriteController implements HttpService{
	
	private boolean dnldPList=false;
	private boolean dnldJPG=false;
	private boolean versionCheck=false;

	private int  versionNumber=0;
	
	private Bitmap holdBitmap=null;
	
	private String VERSION_STRING="AIRLINESPRITEVERSION";
	
	
	/**
	 * start method 
	 * this will dump to external dir
	 */
	public void start(Context base){
		if(!Constants.FORE_AIRLINE_ICON_INDIVIDUAL_DOWNLOADS){
			checkVersion(base);
		}
	}

	private void checkVersion(Context base){
		// A stored version of 1 or more seeds versionNumber. Otherwise the check starts from 1.
		// The server version must be greater than this for the download to continue.
		int lastVersion=Utilities.getPersistentInt(base, VERSION_STRING);
		if(lastVersion>versionNumber){
			versionNumber=lastVersion;
		}else{
			versionNumber=1;
		}
		HttpManager.getInstance().serveRequest(this, getURL(),Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
	}
	
	/*
	 * Cleans up the previous version images and plist
	 * this will be called on successfull download of all_airline_logos.plist
	 */
	private void cleanUpold(Context base){
		int lastVersion=Utilities.getPersistentInt(base, VERSION_STRING);
		if(lastVersion>0){
			try{
				// Deletes every file in the airline folder that was last modified more than one
				// day ago. Logos cut in this run were just written, so they survive.
				deleteFilesOlderThanNdays(1, Constants.SDCARD_APPLICATIONFOLDER+"/airline/");
			}catch(Exception e){
				Utilities.print(e);
			}
		}
	}
	
	public static void deleteFilesOlderThanNdays(int daysBack, String dirWay) {
		File directory = new File(dirWay);
		if (directory.exists()) {
			File[] listFiles = directory.listFiles();
			// Computed in int arithmetic. 24 days is 2,073,600,000 ms, which still fits. 25 days
			// exceeds Integer.MAX_VALUE and wraps negative, so daysBack must stay at 24 or below.
			long purgeTime = System.currentTimeMillis()
					- (daysBack * 24 * 60 * 60 * 1000);
			for (File listFile : listFiles) {
				if (listFile.lastModified() < purgeTime) {
					if (!listFile.delete()) {
						Utilities.print("Unable to delete file: " + listFile);
					}
				}
			}
		} else {
			Utilities.print("Files were not deleted, directory " + dirWay
					+ " does'nt exist!");
		}
	}
	
	/**
	 * returns the URL to be requested next: first the version check, then the jpg,
	 * and after the jpg the plist file
	 */
	@Override
	public URL getURL() {
		try{
			if(!versionCheck){
				return (new URL(Constants.AIRLINE_VERSION_CHECK));
			}
			
			if(dnldJPG && versionCheck){
				// For example, version 7 gives KAYAK_URL +
				// "/v7/images/air/sprites/all_airline_logos.plist".
				String url=String.format((Constants.KAYAK_URL+"/v%d"+"/images/air/sprites/all_airline_logos.plist"),versionNumber);
				return (new URL(url));
			}else 
				if(versionCheck){
					String url=String.format((Constants.KAYAK_URL+"/v%d"+"/images/air/sprites/all_airline_logos.jpg"),versionNumber);
					return (new URL(url));
				}
		}catch(Exception e){
			e.printStackTrace();
			Utilities.print(e);	
		}		
		return null;
	}

	/**
	 * http service process info, this is where the slicing happens
	 */
	@Override
	public void processResponse(InputStream dataStream,int responseCode) {
		try{
			BufferedReader reader=null;
			boolean isJPGrequest=false;
			//dumps the response unless it is the jpg request
			if(!isJpgReq()){
				reader=dumpRequest(dataStream, reader);    				
			}else{
				isJPGrequest=true;
			}
			if(reader!=null && !isJPGrequest){
				StringBuilder sBuffer=new StringBuilder();
				String inLine=reader.readLine();
				
				if(versionCheck && !dnldPList){
					//if it is the plist request then dump the whole plist into sBuffer
					while(inLine!=null){	        				
						sBuffer.append(inLine);
						sBuffer.append('\n');
						inLine=reader.readLine();
					}
				}
				if(!versionCheck){
					versionCheck=true;
					// Only the first line of the version response is read. A version not greater
					// than versionNumber ends the chain here, and no further request is made.
					int tempVersion=Integer.parseInt(inLine.toString().trim());
					if(tempVersion>versionNumber){
						versionNumber=tempVersion;
					}else{
						return;
					}
				}
				else if(dnldJPG && versionCheck){
					// Set before parsing so that proceedNext() issues no request after the plist.
					dnldPList=true;
					boolean result=AirlinePlistParser.parse(sBuffer.toString(),holdBitmap,Utilities.getContext());
					if(result){
						// The bitmap is recycled and the version persisted only when every frame
						// was written. Otherwise the same version is fetched again on the next
						// start.
						holdBitmap.recycle();
						Utilities.setPersistentInt(Utilities.getContext(),VERSION_STRING,versionNumber);
						cleanUpold(Utilities.getContext());
					}
				}				
			}else{
				// Reaching here before the version check means dumping the version response
				// returned no reader.
				if(!versionCheck){
					Utilities.print("some problem getting the request for airline sprites");
					return;
				}
				dnldJPG=true;
				holdBitmap=BitmapFactory.decodeStream(dataStream,null,Utilities.getReducingBitmapOptions(scalingFactor()));
				dataStream.close();
			}
			proceedNext();
		}catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * scaling factor used when decoding and clipping the sprite
	 * @return
	 */
	public static int scalingFactor(){				
		// Always returns 2; the tablet check does not change the result.
		if(Utilities.amISpecialOrTablet(Utilities.getContext())){}
		return 2;
	}

	/**
	 * is the request only for jpg and nothing else?
	 * @return
	 */
	private boolean isJpgReq(){
		// True only after the version check and before the jpg has arrived.
		return (versionCheck && !dnldPList && !dnldJPG);
	}
	
	/**
	 * proceed to next step in the download procedure
	 */
	private void proceedNext(){
		//if the last dldJPG was success and the plist hasnt been downloaded then get plist
		if(!dnldPList){
	        HttpManager.getInstance().serveRequest(this,getURL(),Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
		}		
	}
	/**
	 * dump the request according to the version number (or)
	 * dump according to the download of a plist or a jpg or an asp
	 * @param dataStream
	 * @param reader
	 * @return
	 */
	private BufferedReader dumpRequest(InputStream dataStream,BufferedReader reader){

		// The dump tag follows the same step order as getURL().
		if(!versionCheck){
    			reader = Dump.writeRawBuffer(dataStream,true,"asp");
    	}else if(dnldJPG && versionCheck){
    			reader = Dump.writeRawBuffer(dataStream,true,"asplist");
    	}else if(versionCheck){
    			reader = Dump.writeRawBuffer(dataStream,true,"asjpg");
    	}
		return reader;
	}
}
