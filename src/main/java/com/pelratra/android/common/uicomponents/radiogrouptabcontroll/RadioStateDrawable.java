/*
 * Draws one radio tab button. The icon, and a second image when one is given, are decoded as alpha
 * masks and painted through vertical gradient shaders chosen by integer shade codes, with the
 * label below and an indicator on highlighted tabs. Layout comes from public static fields shared
 * by every instance, such as width, TEXT_SIZE and BUTTON_HEIGHT, and FilterTabActivity.commit and
 * the constructors overwrite them, so the last value written applies to all buttons. setShade
 * builds the shaders, which draw only applies. The constructors differ in which images they load,
 * and only the seven-argument one loads the indicator and shades the second image.
 */
package com.pelratra.android.common.uicomponents.radiogrouptabcontroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.google.common.io.Closeables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Utilities;

import java.io.InputStream;

public class RadioStateDrawable extends Drawable {
	private boolean highlight;
    private Bitmap bitmap;
    private Shader textShader;
    private Shader shader_selected;
    private Shader shader_enabled;
    private Bitmap bitmap2;
    private String label;
    public  static int width;
    public  static int screen_width;
    public  static int imgTextGap = 15;
    private Shader indicatorShader; 
    private Bitmap indicator;
    public static int TEXT_SIZE = 12;
    public static int TOP_PADDING = 15;
    public static int BOTTOM_PADDING = 5;
    public static int image_height = 35;
    /**
     * Computed once at class load from the initial values, 12 + 15 + 5 + 15 + 35 = 82, so later
     * changes to TEXT_SIZE in the constructors do not change it.
     */
    public static int BUTTON_HEIGHT = TEXT_SIZE + TOP_PADDING + BOTTOM_PADDING + imgTextGap + image_height;
    
    Context context;
    
    /**
     * Shade code for enabled ticks: 3 when either Config flag is set, otherwise 1.
     */
    public static final int SHADE_ENABLED = (Config.SWOODOO || Config.CHECKFELIX) ? 3 : 1;

    /**
     * Both images are reduced to alpha-only masks, so only their shapes are kept and the colour
     * comes from the shader; only the icon's shader is set here.
     */
    public RadioStateDrawable(Context context, int selected_icon_id,int label_id, String label, boolean highlight,int selected_shade) {
    	
    	this.highlight = highlight;
    	this.context = context;
    	this.label = label;
    	
    	InputStream is = context.getResources().openRawResource(selected_icon_id);
  	    bitmap = BitmapFactory.decodeStream(is).extractAlpha();
  		    
  	    InputStream is2 = context.getResources().openRawResource(label_id);
		
		bitmap2 = BitmapFactory.decodeStream(is2).extractAlpha();
		Closeables.closeQuietly(is);
		Closeables.closeQuietly(is2);
        setShade(selected_shade,true);
        
        initValues();

    }
	/**
	 * Sets the shared TEXT_SIZE to 8 on screens with density below 1 and to 18 otherwise, but only
	 * when a second image exists; this changes every instance drawn afterwards.
	 */
	private void initValues() {
		if (bitmap2 != null) {

  	    	if (context.getResources().getDisplayMetrics().density < 1.0F) {
  	    		RadioStateDrawable.TEXT_SIZE = 8;
  	    	}
  	    	else {
  	    		RadioStateDrawable.TEXT_SIZE = 18;
  	    	}

  	    }
	}
    
    /**
     * Icon-only variant: bitmap2 stays null, so initValues does nothing, draw takes the simpler
     * branch, and TEXT_SIZE is then set to 12 dips in pixels for all instances.
     */
    public RadioStateDrawable(Context context, int selected_icon_id, String label, boolean highlight,int selected_shade) {
    	
    	this.highlight = highlight;
    	this.context = context;
    	this.label = label;
    	
    	InputStream is = context.getResources().openRawResource(selected_icon_id);
  	    bitmap = BitmapFactory.decodeStream(is).extractAlpha();
  		    
      
        setShade(selected_shade,true);
        
        initValues();
        Closeables.closeQuietly(is);
        RadioStateDrawable.TEXT_SIZE = Utilities.scaleDipsToPixels(context,12);

    }

	/**
	 * Here highlight_screen_id is the shade code for the second image, and the indicator is
	 * decoded before setShade so the indicator shader gets built.
	 */
	public RadioStateDrawable(Context context, int selected_icon_id, int label_id, String label, boolean highlight, int selected_shade, int highlight_screen_id) {
		this.highlight = highlight;
		this.context = context;
		this.label = label;

		InputStream is = context.getResources().openRawResource(selected_icon_id);
		BitmapFactory.Options opts = Utilities.getBitmapOptions();
		bitmap = BitmapFactory.decodeStream(is, null, opts).extractAlpha();

		InputStream is2 = context.getResources().openRawResource(label_id);
		opts = Utilities.getBitmapOptions();
		bitmap2 = BitmapFactory.decodeStream(is2, null, opts).extractAlpha();
		
		InputStream isTemp2 = context.getResources().openRawResource(R.drawable.indicator);
		opts = Utilities.getBitmapOptions();
		indicator = BitmapFactory.decodeStream(isTemp2, null, opts).extractAlpha();
		Closeables.closeQuietly(is);
		Closeables.closeQuietly(is2);
		Closeables.closeQuietly(isTemp2);

		setShade(selected_shade,true);
		setShade(highlight_screen_id,false);
		
		initValues();

	}

    /**
     * Codes 0 to 3 map to two-colour vertical gradients, and any other code leaves both colours 0,
     * which is transparent. selected chooses whether the icon's shader or the second image's
     * shader is rebuilt, the latter needing bitmap2; the indicator and text shaders are rebuilt on
     * every call.
     */
    public void setShade(int shade_type, boolean selected) {
        int shades[] = new int[2];

        switch (shade_type) {
        	case 0: {
                shades = new int[2];
                shades[0] = context.getResources().getColor(R.color.filter_title_shade);
                shades[1] = context.getResources().getColor(R.color.filter_title_shade);
                break;
            }
            case 1: {
                shades = new int[2];
                shades[0] = 0xffffff00;
                shades[1] = Color.rgb(255, 126, 0);
                break;
            }
            case 2:{

            	shades = new int[2];
                shades[0] = Color.rgb(242,131,0);
                shades[1] = Color.rgb(252,213,53);
                break;
            }
            case 3:{
            	shades = new int[2];
            	shades[0] = context.getResources().getColor(R.color.checkfelix_grad_start);
            	shades[1] = context.getResources().getColor(R.color.checkfelix_grad_center);
            	break;
            }
            default:
            	break;
        }
        if (selected) {
        	shader_selected = new LinearGradient(0, 0, 0, bitmap.getHeight(), shades, null, Shader.TileMode.MIRROR);
		} else {
			shader_enabled = new LinearGradient(0, 0, 0, bitmap2.getHeight(), shades, null, Shader.TileMode.MIRROR);
		}
        if (indicator != null) {
        	int[] shadesTemp = new int[2];
        	shadesTemp[0] = context.getResources().getColor(R.color.filter_title_shade);
        	shadesTemp[1] = context.getResources().getColor(R.color.filter_title_shade);
        	indicatorShader = new LinearGradient(0, 0, 0, indicator.getHeight(), shadesTemp, null, Shader.TileMode.MIRROR);
		}
        // The text gradients run from (0,0) to (0,0) with two equal colours, so text is one flat
        // colour: white when highlighted, the title shade otherwise.
        if (highlight)
        	textShader = new LinearGradient(0, 0, 0, 0, new int[]{0xFFFFFFFF,0xFFFFFFFF},null, Shader.TileMode.MIRROR);
        else {
        	
        	final int shadesTemp[] = new int[] { context.getResources().getColor(R.color.filter_title_shade), context.getResources().getColor(R.color.filter_title_shade)};
        	textShader = new LinearGradient(0, 0, 0, 0, shadesTemp, null, Shader.TileMode.MIRROR);
        }
    }

    /**
     * Starts from the paint's current size and only shrinks it. Example: with width 140 and a
     * label 150 pixels wide, the size drops by one until the label measures under 140, stopping at
     * 8 at most since the loop returns once the size is below 9. An empty label measures 0 and is
     * shrunk to that minimum as well.
     */
    private void setTextBounds(Paint paint, String label) {
        
    	int desiredSize = TEXT_SIZE;
        
        Rect rc;
        while (true) {
            rc = new Rect();
            paint.getTextBounds(label, 0, label.length(), rc);

            int textWidth = rc.width();
            // shrink the font until the label fits the button or the minimum size is reached
            if (desiredSize < 9 || (textWidth != 0 && textWidth < width)) {
                return;
            }

            desiredSize--;
            paint.setTextSize(desiredSize);
        }

    }
    
    @Override
    public void draw(Canvas canvas) {
    	
    	// This local is the icon's width and hides the static button width; x_gap centres the
    	// icon, e.g. a 140-pixel button and a 40-pixel icon give (140 - 40) / 2 = 50.
    	final int width = bitmap.getWidth();
    	int x_gap = (RadioStateDrawable.width - width)/2;
        
        canvas.drawColor(Color.TRANSPARENT);

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        
        p.setTextSize(RadioStateDrawable.TEXT_SIZE);
       
        p.setTypeface(Typeface.SERIF);
        p.setFakeBoldText(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);

        // Without a second image, the icon sits 5 dips from the top and the label baseline 10 dips
        // below the icon, centred on the button width.
        if (bitmap2 == null) {
        	
        	int top_padding = Utilities.scaleDipsToPixels(context,5);
        	p.setShader(shader_selected);
        	canvas.drawBitmap(bitmap, x_gap, top_padding, p);
        	
        	canvas.drawText(this.label, RadioStateDrawable.width/2, bitmap.getHeight() + top_padding + Utilities.scaleDipsToPixels(context,10), p);

        } else {
	        
        	setTextBounds(p, label);
	        p.setShader(shader_selected);
        	
	        // Icon top is half the height minus half of image_height minus TOP_PADDING; with a
	        // height of 100 that is 50 - 17 - 15 = 18.
	        canvas.drawBitmap(bitmap, x_gap, this.getHeight()/2 - RadioStateDrawable.image_height/2 - RadioStateDrawable.TOP_PADDING, p);
	        p.setShader(shader_enabled);
	        canvas.drawBitmap(bitmap2, 0, RadioStateDrawable.TOP_PADDING - 5, p);
	       
	        p.setShader(textShader); 
	        
	        int textYAxis = RadioStateDrawable.TOP_PADDING + RadioStateDrawable.BOTTOM_PADDING +  RadioStateDrawable.image_height + RadioStateDrawable.imgTextGap; 
	        
	        if (highlight && indicator != null) {
	        	
	        	p.setShader(indicatorShader);
	        	canvas.drawBitmap(indicator,RadioStateDrawable.width - indicator.getWidth() , this.getHeight()/2 - indicator.getHeight()/2  , p);
	        	
			}
	       
	        p.setShader(textShader); 
	        // The label baseline sits imgTextGap pixels above the bottom, and the two lines after
	        // it draw the top and bottom edges with the text shader.
	        canvas.drawText(this.label,RadioStateDrawable.width/2 , this.getHeight() - RadioStateDrawable.imgTextGap, p);
	        
	        canvas.drawLine(0, 0, RadioStateDrawable.width, 0, p);
	        canvas.drawLine(0, this.getHeight(), RadioStateDrawable.width, this.getHeight(), p);
        
        }
        
    }

    /**
     * Scaled from the static BUTTON_HEIGHT, not from this drawable's bounds, so every instance
     * reports the same height.
     */
    public int getHeight() {
		return Utilities.scaleDipsToPixelsForFilter(context, RadioStateDrawable.BUTTON_HEIGHT);
	}

	@Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * Returns 0, the value of PixelFormat.UNKNOWN, while setAlpha and setColorFilter above ignore
     * their arguments.
     */
    @Override
    public int getOpacity() {
        return 0;
    }

    
}
