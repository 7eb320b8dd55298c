package com.pelratra.android.airlines.controller.sprite;

import android.content.Context;
import android.graphics.Bitmap;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * class that will parse the incoming plist DOC and cut the images according to respective co-ordinates
 *
 */
public class AirlinePlistParser {	

    @Deprecated
    private  final int PHONE_IMAGE_QUALITY=100;
    private int imageQuality=PHONE_IMAGE_QUALITY;
    
    @Deprecated
    private  final int PHONE_IMAGE_SCALING_FACTOR=1;
    @Deprecated
    private int imageScalingFactor=PHONE_IMAGE_SCALING_FACTOR;
    
	/**
	 * Each call uses a fresh parser. Returns false when a frame cannot be clipped. An exception
	 * while parsing the plist is logged, and the result is false.
	 */
	public static boolean parse(String plist,Bitmap holdBitmap,Context context){
		AirlinePlistParser sprite=new AirlinePlistParser();
		return sprite.doparts(plist,holdBitmap,context);
	}
	
	/**
	 * main algorithm which into cutting the image segments
	 * @param plist
	 * @param holdBitmap
	 * @param context
	 * @return
	 */
	private boolean doparts(String plist,Bitmap holdBitmap,Context context){
		
		boolean returnVal = true;
		if(!Utilities.amISpecialOrTablet(context)){
			this.imageQuality=PHONE_IMAGE_QUALITY;
			this.imageScalingFactor=PHONE_IMAGE_SCALING_FACTOR;
		}
		try{
			NSDictionary rootDict = (NSDictionary)PropertyListParser.parse (plist.getBytes());
			dictionary_to_print(rootDict,"root");
			NSDictionary framesDict=(NSDictionary) rootDict.objectForKey("frames");
			// Stops at the first frame that fails. Logos already written for earlier frames stay
			// on disk.
			for(String key:framesDict.allKeys()){
				NSDictionary keyD=(NSDictionary) framesDict.objectForKey(key);
				if(!printImageDictionary(keyD, key,holdBitmap)){
					returnVal=false;
					break;
				}
			}
		}catch(Exception ex){
			Utilities.print(ex);	
			returnVal=false;
		}
		return returnVal;
	}
	
	
	private void dictionary_to_print(NSDictionary rootDict,String title){
		if (UserPreferences.getInstance().isAdminMode()){
			for(String key:rootDict.allKeys()){
				System.out.println(key+" : "+title);
			}
		}
	}
	
	/**
	 * reads the textureRect points of a frame and clips that part of the image
	 * @param keyD
	 * @return
	 */
	private boolean printImageDictionary(NSDictionary keyD, String key,Bitmap holdBitmap){
		
		int xoffset=0,yoffset=0,endingx=0,endingy=0;
		
		for(String local:keyD.allKeys()){
			if(local.equals("textureRect")){
				NSString imageCoOrd=(NSString) keyD.objectForKey(local);
				// Braces and spaces are stripped, then the text is split on commas. For example,
				// "{{10, 20}, {64, 32}}" gives [10, 20, 64, 32]. With fewer than four parts, all
				// four values stay 0.
				String arr[]=(imageCoOrd.toString()).replaceAll("\\{", "").replaceAll("\\}","").replaceAll(" ", "").trim().split(",");
				if(arr.length>3){
					xoffset=Integer.parseInt(arr[0]);
					yoffset=Integer.parseInt(arr[1]);
					endingx=Integer.parseInt(arr[2]);
					endingy=Integer.parseInt(arr[3]);
				}
			}
		}
		try {
			return clipImage(xoffset,yoffset,endingx,endingy,key,holdBitmap);
		} catch (Exception e) {
			Utilities.print(key+","+xoffset+","+yoffset+","+endingx+","+endingy);
			Utilities.print(e);
		}		
		return false;
	}

	
	/**
	 *  method involved in cutting up the image according to passed xCoord,yCoord,height and width
	 * @param xCoord
	 * @param yCoord
	 * @param height
	 * @param width
	 * @param airlineCode
	 * @param bitmap
	 * @throws IOException 
	 */
	private boolean clipImage(int xCoord,int yCoord,int height,int width,String airlineCode,Bitmap bitmap)throws IOException{
		boolean resultVal=true;
		if(bitmap==null){
			resultVal=false;
		}else{
			if(bitmap!=null){
				// holdBitmap was decoded at 1/scalingFactor() size, so the plist coordinates are
				// divided by the same factor. With factor 2, the values 10,20,64,32 become
				// 5,10,32,16. Integer division drops odd remainders.
				Bitmap target=Bitmap.createBitmap(bitmap, xCoord/SpriteController.scalingFactor(), yCoord/SpriteController.scalingFactor(), height/SpriteController.scalingFactor(), width/SpriteController.scalingFactor());
				File airlineDir=new File(Constants.SDCARD_APPLICATIONFOLDER+"/airline/");
				// verify whether path does not exist-> if it does not create
				airlineDir.mkdirs();	
				// The frame key becomes the file name: it is upper-cased, then "PNG" is replaced
				// by "jpg". For example, "ua.png" becomes "UA.jpg". The contents are still
				// PNG-encoded, as compressed below.
				File file=new File(Constants.SDCARD_APPLICATIONFOLDER+"/airline/"+(airlineCode.toUpperCase()).replace("PNG","jpg"));					
				// Rejects keys whose canonical path leaves the airline folder, such as names
				// containing "../".
				if (!file.getCanonicalPath().startsWith(airlineDir.getCanonicalPath()+File.separator))
					throw new IOException("Invalid airline image name: "+airlineCode);
				if (file.exists()) 
					file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				
				// PNG is lossless, so Bitmap.compress ignores the quality value here.
				target.compress(Bitmap.CompressFormat.PNG, imageQuality, out);
				Utilities.print(airlineCode+","+xCoord+","+yCoord+","+height+","+width,true);
				out.flush();
				out.close();
				System.gc();
			}
		}
		return resultVal;
	}
}
