package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Title bar layout
 * 
 * Adjust location and size depending on layout buttons
 * 
 */

public class HeaderLayout extends ViewGroup {

	
	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// IN EDIT-MODE we need to set all views visible and center the caption
		if (isInEditMode()) {
			// Reveal all views
			boolean firstText = false;
			// Only the first TextView gets placeholder text, and every child is made visible so
			// the editor shows the full bar.
			for (int i=0, N=getChildCount(); i<N; i++) {
				View v = getChildAt(i);
				if (v!=null) {
					getChildAt(i).setVisibility(View.VISIBLE);
					// Center text by setting small "in edit mode" text in center
					if (!firstText && v instanceof TextView) {
						((TextView)v).setText("In edit mode");
						firstText=true;
					}
				}
			}
		}		
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Without layout params the height and width switches below would have nothing to read, so
		// MATCH_PARENT width and WRAP_CONTENT height are assumed.
		ViewGroup.LayoutParams lparams = getLayoutParams();
		if (lparams==null) {
			lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			setLayoutParams(lparams);
		}

		// Split views to 2 buttons lists and 1 text list
		int count = getChildCount();
		View[] childViews = new View[count];
		ArrayList<View> leftButtonsList = new ArrayList<View>();
		ArrayList<View> rightButtonsList = new ArrayList<View>();
		ArrayList<View> _allButtonsList = new ArrayList<View>();
		ArrayList<TextView> headersList = new ArrayList<TextView>();
		int i;
		// List Buttons to left of the headers
		for (i=0;i<count;i++) {
			View child = getChildAt(i);
			if (child instanceof Button || child instanceof ImageButton) {
				leftButtonsList.add(child);
				_allButtonsList.add(child);
			} else if (child instanceof TextView) {
				// The first TextView ends the left group. The loop breaks without advancing i, so
				// that TextView is picked up by the next loop.
				break;
			}
			childViews[i]=child;
		}
		// FIRST BUTTON
		View[] leftButtons = leftButtonsList.toArray(new View[leftButtonsList.size()]);

		// List buttons to right of the headers
		for ( ;i<count;i++) {
			View child = getChildAt(i);
			if (child instanceof Button || child instanceof ImageButton) {
				rightButtonsList.add(child);
				_allButtonsList.add(child);
			} else if (child instanceof TextView) {
				headersList.add((TextView)child);
			}
			childViews[i]=child;
		}
		// LAST BUTTONS
		View[] rightButtons = rightButtonsList.toArray(new View[rightButtonsList.size()]);
		View[] _allButtons = _allButtonsList.toArray(new View[_allButtonsList.size()]);
		// HEADERS
		TextView[] headers = headersList.toArray(new TextView[headersList.size()]);	

		//
		// Special operation !!!
		//
		// Try to estimate if it is "back-button" aka "needs to match the title button width"
		// This is checked by estimating same padding as on back-button
		// NOT EXACTLY RELIABLE way of solving, but i guess it works
		//
		// Operation is only run if both buttons exists
		boolean hasOtherRightButtons = false;
		// When the rightmost button is the only visible right button and shows text, it gets the
		// left button's right padding on both sides, so the two ends of the bar look alike.
		if (rightButtons.length>0 && leftButtons.length>0) {
			View rightButton = rightButtons[rightButtons.length-1];
			if (rightButton instanceof Button && rightButton.getVisibility()==View.VISIBLE && ((Button)rightButton).getText().length()>0) {
				for (i=0;i<rightButtons.length-1;i++) {
					if (rightButtons[i].getVisibility()==View.VISIBLE) {
						hasOtherRightButtons=true;
					}
				}
				if (!hasOtherRightButtons) {
					View leftButton = leftButtons[0];
					rightButton.setPadding(leftButton.getPaddingRight(), rightButton.getPaddingTop(), leftButton.getPaddingRight(), rightButton.getPaddingBottom());
				}
			}
		}

		//
		// VERTICAL
		//

		int width=-1;
		int height=-1;
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int verticalPadding = paddingTop + paddingBottom;

		// Mode of the height spec
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		// Each children is given measure spec of unspecified (like if it was on scrollview).
		int heightChildMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Stays -1 only for the UNSPECIFIED path, where measureChildren has already measured every
		// child. Otherwise it holds the content height available to buttons.
		int heightSpecSize = -1;
		switch (lparams.height) {
		case LayoutParams.WRAP_CONTENT:
		case LayoutParams.MATCH_PARENT:
			switch (heightSpecMode) {
			case MeasureSpec.UNSPECIFIED:
				measureChildren(heightChildMeasureSpec, heightChildMeasureSpec);
				break;

			default:
				heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
				break;
			}
			break;
		default:
			heightSpecSize = resolveSize(Math.max(lparams.height, getSuggestedMinimumHeight()), heightMeasureSpec);
			height = heightSpecSize;
			heightSpecSize -= verticalPadding;
			
			break;
		}
		
		// maxButtonHeight
		if (heightSpecSize>=0) {
			for (View btn: _allButtons) {
				// checkLayoutParams guarantees every child carries HeaderLayout.LayoutParams, so
				// this cast holds.
				LayoutParams btnLParams = (LayoutParams) btn.getLayoutParams();
				// Using only margin is a guess for now
				int buttonMaxHeight= heightSpecSize - btnLParams.topMargin - btnLParams.bottomMargin;
								
				switch (btnLParams.height) {
				case LayoutParams.WRAP_CONTENT:
					heightChildMeasureSpec = MeasureSpec.makeMeasureSpec(buttonMaxHeight, MeasureSpec.AT_MOST);
					break;
				case LayoutParams.MATCH_PARENT:
					heightChildMeasureSpec = MeasureSpec.makeMeasureSpec(buttonMaxHeight, MeasureSpec.EXACTLY);
					break;
				default:
					// A fixed button height is clamped to the available space, and negative values
					// become 0.
					heightChildMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(buttonMaxHeight, Math.max(0, btnLParams.height)), MeasureSpec.EXACTLY);
					break;
				}
				
				// Width is UNSPECIFIED, so buttons report their natural width, which is used later
				// for the horizontal split.
				btn.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightChildMeasureSpec);
			}
			
			// PRE-SET HEADER HEIGHTS FOR BETTER CONSTRAINS
			for (TextView header: headers) {
				header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
		}
		
		// Fixed heights match neither case, because height was already resolved above.
		// MATCH_PARENT under UNSPECIFIED deliberately falls through to the WRAP_CONTENT sizing.
		switch (lparams.height) {
		case LayoutParams.MATCH_PARENT:
			if (heightSpecMode!=MeasureSpec.UNSPECIFIED) {
				height = MeasureSpec.getSize(heightMeasureSpec);
				break;
			}
			// Unspecified height is resolved like WRAP_CONTENT
		case LayoutParams.WRAP_CONTENT:
			height = getSuggestedMinimumHeight();
			
			// Use the highest of buttons,headers to determine height
			
			// BUTTONS
			for (View btn: _allButtons) {
				height = Math.max(height, getMeasuredHeightWithMargins(btn)+verticalPadding);
			}
			
			// HEADERS
			// Headers should be stacked one below the other
			int headersMinContentHeight = verticalPadding;
			for (TextView header: headers) {
				headersMinContentHeight += getMeasuredHeightWithMargins(header);
			}
			height = Math.max(height, headersMinContentHeight);
			height = resolveSize(height, heightMeasureSpec);
			
			break;
		}
		
		// -> CHILDREN TOP AND BOTTOM
		
		// Vertical center of the content area
		int center = (height-verticalPadding)/2 + paddingTop;
		
		// Buttons -- MATCH_PARENT height, or its measured height
		for (View btn: _allButtons) {
			LayoutParams btnLParams = (LayoutParams) btn.getLayoutParams();
			int btnHeight = getMeasuredHeightWithMargins(btn);
			// The button is centered vertically and then clamped inside the padding. If it is
			// taller than the content area, its bottom is cut.
			int btnTop = Math.max(paddingTop,center-btnHeight/2);
			int btnBottom = Math.min(height-paddingBottom,btnTop+btnHeight);
			
			btnLParams.setRelativeTopBottomParams(btnTop, btnBottom);
			
		}
		
		// Header -- combined height of headers is centered
		// Headers are stacked from top to bottom
		
		// Get header totalHeight
		int headersMeasuredTotalHeight=0;
		for (TextView header: headers) {
			headersMeasuredTotalHeight += getMeasuredHeightWithMargins(header);
		}
		
		// The stacked headers are centered as one block around the center line, but never start
		// above the top padding.
		int headerTop = Math.max(paddingTop,center-headersMeasuredTotalHeight/2);
		int headersSpace = height-paddingBottom;
		
		for (TextView header: headers) {
			LayoutParams headerLParams = (LayoutParams) header.getLayoutParams();
			int headerBottom = Math.min(headersSpace,headerTop+getMeasuredHeightWithMargins(header));
			headerLParams.setRelativeTopBottomParams(headerTop, headerBottom);
			// Early escape (no more space)
			if (headerBottom==headersSpace) break;
			headerTop = headerBottom;
		}
		
		//
		// HORIZONTAL
		//
		
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int horizontPadding = paddingLeft + paddingRight;
				
		// Determine if we need to reset button sizes and how
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		
		// Get TEXT widths
		int headersWidth=0;
		for (TextView header: headers) {
			headersWidth = Math.max(headersWidth, getMeasuredWidthWithMargins(header));
		}
		
		// Get FULL measured button widths
		int leftButtonsWidth=0;
		for (View leftButton: leftButtons) {
			leftButtonsWidth += getMeasuredWidthWithMargins(leftButton);
		}
		int rightButtonsWidth=0;
		for (View rightButton: rightButtons) {
			rightButtonsWidth += getMeasuredWidthWithMargins(rightButton);
		}		
				
		// Under UNSPECIFIED the width is computed first and then treated as an exact width, so the
		// default branch assigns left and right positions in every mode.
		switch (widthSpecMode) {
		case MeasureSpec.UNSPECIFIED:
			// Math.max drops WRAP_CONTENT and MATCH_PARENT, since both are negative.
			width = Math.max(lparams.width,Math.max(getSuggestedMinimumWidth(), horizontPadding + headersWidth + leftButtonsWidth + rightButtonsWidth));
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			// Continue to the default branch to set positions
		default:
			switch (lparams.width) {
			case LayoutParams.WRAP_CONTENT:
			case LayoutParams.MATCH_PARENT:
				width = MeasureSpec.getSize(widthMeasureSpec);
				break;
			default:
				width = resolveSize(Math.max(lparams.width,getSuggestedMinimumWidth()), widthMeasureSpec);
				break;
			}
			
			int widthSpace = width - horizontPadding;
			
			// Determine if sizes exceed the reserved space
			if (widthSpace < headersWidth + leftButtonsWidth + rightButtonsWidth) {
				// original full measured width > reserved space
				// --> need to resize (the original width may include some blank space also for individual items)
								
				// Reset button widths equally to give space for headers
				// NOTE: at least 1/3 of width is left for buttons so that they always appear at all times
				// Headers who needs less, will get what they need
				
				int sec = Math.min(1,headersWidth)+Math.min(1,leftButtonsWidth)+Math.min(1,rightButtonsWidth); 
				int minSizePerNon0Child = sec==0 ? 0 : widthSpace/sec;				
				headersWidth = Math.min(headersWidth,Math.max(minSizePerNon0Child,widthSpace-leftButtonsWidth-rightButtonsWidth));
				int maxButtonWidth = Math.max(minSizePerNon0Child,widthSpace-headersWidth-rightButtonsWidth);

				// Remember current tags
				Object[] tags = new Object[leftButtons.length];
				for (i=0;i<leftButtons.length;i++) {
					tags[i]=leftButtons[i].getTag();
				}
				
				if (maxButtonWidth>=leftButtonsWidth) {
					// NO NEED TO RESET - resolve tag values from buttons
					setTags(leftButtons);
				} else {
					// Reset button widths
					setTags(leftButtons,maxButtonWidth);
					leftButtonsWidth = maxButtonWidth;
				}
				
				// SET POSITIONS
				int calcLeft = paddingLeft;
				for (i=0;i<leftButtons.length;i++) {
					View leftButton = leftButtons[i];
					LayoutParams btnLParams = (LayoutParams) leftButton.getLayoutParams();
					// Advance by the stored width
					calcLeft += ((Integer)leftButton.getTag()).intValue();
					// Layout the view
					btnLParams.setRelativeLeftRightParams(calcLeft - ((Integer)leftButton.getTag()).intValue(), calcLeft);
					// Reset old tag value
					leftButton.setTag(tags[i]);
				}
				// Right buttons
				maxButtonWidth = widthSpace-leftButtonsWidth-headersWidth;
				
				// Replace tags
				tags = new Object[rightButtons.length];
				for (i=0;i<rightButtons.length;i++) {
					tags[i]=rightButtons[i].getTag();
				}

				if (maxButtonWidth>=rightButtonsWidth) {
					setTags(rightButtons);
				} else {
					setTags(rightButtons,maxButtonWidth);
					rightButtonsWidth = maxButtonWidth;
				}
				
				calcLeft = width-paddingRight;
				// Right buttons are placed from the right edge backwards, so the last child ends
				// up rightmost.
				for (i=rightButtons.length-1;i>=0;i--) {
					View rightButton = rightButtons[i];
					LayoutParams btnLParams = (LayoutParams) rightButton.getLayoutParams();
					// Step back by the stored width
					calcLeft -= ((Integer)rightButton.getTag()).intValue();
					// Layout the view
					btnLParams.setRelativeLeftRightParams(calcLeft, calcLeft + ((Integer)rightButton.getTag()).intValue());
					// Reset old tag value
					rightButton.setTag(tags[i]);
				}
				
			} else {
				// We have enough space, so just set buttons left and right
							
				// SET POSITIONS
				int calcLeft = paddingLeft;
				for (i=0;i<leftButtons.length;i++) {
					View leftButton = leftButtons[i];
					LayoutParams btnLParams = (LayoutParams) leftButton.getLayoutParams();
					// Advance by the measured width
					calcLeft += getMeasuredWidthWithMargins(leftButton);
					// Layout the view
					btnLParams.setRelativeLeftRightParams(calcLeft - getMeasuredWidthWithMargins(leftButton), calcLeft);
				}
				
				calcLeft = width-paddingRight;
				for (i=rightButtons.length-1;i>=0;i--) {
					View rightButton = rightButtons[i];
					LayoutParams btnLParams = (LayoutParams) rightButton.getLayoutParams();
					// Step back by the measured width
					calcLeft -= getMeasuredWidthWithMargins(rightButton);
					// Layout the view
					btnLParams.setRelativeLeftRightParams(calcLeft, calcLeft + getMeasuredWidthWithMargins(rightButton));
				}
			}
			
			// SET HEADER POSITIONS
			int parentCenter = width/2;
			int headersLeft = paddingLeft + leftButtonsWidth;
			int headersRight = width - paddingRight - rightButtonsWidth;
			
			// Headers are centered when they fit between the buttons, otherwise placed right after the left buttons
			for (TextView header: headers) {
				if (header.getVisibility()==View.GONE) continue;

				LayoutParams headerLParams = (LayoutParams) header.getLayoutParams();				
				
				int headerWidth = header.getMeasuredWidth();
				int headerWidthHalf = headerWidth/2;
				
				// Odd pixel left over when halving the width
				int headerWidthHalfMod = headerWidth%2;
				
				int headerLeft = parentCenter-headerWidthHalf;
				int headerRight = parentCenter+headerWidthHalf;
				int headerSpaceLeft = headersLeft + headerLParams.leftMargin;
				int headerSpaceRight = headersRight - headerLParams.rightMargin;
				int headerLeftMod = headerLeft-headerWidthHalfMod;
				int headerRightMod = headerRight+headerWidthHalfMod;
									
				// Both bounds are strict, so a header touching the margin of a button falls back
				// to being placed after the left buttons.
				if (headerLeft>headerSpaceLeft && headerRightMod<headerSpaceRight) {
					// Centered, odd pixel on the right
					headerLParams.left=headerLeft;
					headerLParams.right=headerRightMod;
				} else if (headerWidthHalfMod>0 && headerLeftMod>headerSpaceLeft && headerRight<headerSpaceRight) {
					// Centered, odd pixel on the left
					headerLParams.left=headerLeftMod;
					headerLParams.right=headerRight;
				} else {
					// Not enough space to center, place it right after the left buttons
					headerLParams.setRelativeLeftRightParams(headersLeft, Math.min(headersWidth, getMeasuredWidthWithMargins(header)) + headersLeft);
				}
			}
		}
		
		// SET CHILD SIZES from the calculated positions
		for (View child: childViews) {
			LayoutParams childLParams = (LayoutParams) child.getLayoutParams();
			// Set fixed size
			child.measure(MeasureSpec.makeMeasureSpec(childLParams.right-childLParams.left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childLParams.bottom-childLParams.top, MeasureSpec.EXACTLY));
		}
				
		setMeasuredDimension(width, height);
		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		int count = getChildCount();
		for (int i=0;i<count;i++) {
			View view = getChildAt(i);
			if (view.getVisibility() != View.GONE) {
				LayoutParams lp = (LayoutParams)view.getLayoutParams();
				// Layout
				view.layout(lp.left, lp.top, lp.right, lp.bottom);
			}
		}
	}
		
	/**
	 * Stores each view's measured width with margins as its tag.
	 * <br>
	 * The stored widths are read back when the views are positioned.
	 */
	protected void setTags(View[] views) {
		for (View view1: views) {
			// Store original button width as tag for easy access to it 
			view1.setTag(getMeasuredWidthWithMargins(view1));
		}
	}
	
	/**
	 * Shares totalWidthAllowed between the views and stores each view's width as its tag.
	 * Views narrower than an equal share keep their own width, the rest get an equal share.
	 */
	protected void setTags(View[] views, int totalWidthAllowed) {
		int calculatedWidth = 0;
		
		LinkedList<View> nonOriginalsList = new LinkedList<View>(Arrays.asList(views));
		boolean loop = true;
		// Views narrower than the equal share keep their own width, and that width is removed from
		// the pool, so the share grows for the rest. Repeat until no view drops out. Example: 120
		// for widths 30, 80 and 90 gives a share of 40, so 30 keeps its width, then 90 split two
		// ways gives 45 each. An empty array leaves every view untouched.
		while (loop && !nonOriginalsList.isEmpty()) {	
			loop = false;
			calculatedWidth = totalWidthAllowed/nonOriginalsList.size();
			
			for (Iterator<View> it = nonOriginalsList.iterator(); it.hasNext();) {
				View rightButton = it.next();
				int originalWidth = getMeasuredWidthWithMargins(rightButton);   
				if (originalWidth < calculatedWidth) {
					// This is automatically "true" and loop runs 1 amount of times more
					loop = true;
					totalWidthAllowed -= originalWidth;
					// Store original button width as tag for easy access to it 
					rightButton.setTag(originalWidth);
					// Remove from original list
					it.remove();
				}
			}			
		}		
				
		// Set the non-original views
		for (View rightButton: nonOriginalsList) {
			rightButton.setTag(calculatedWidth);
		}
	}
	
	/**
	 * Measured width plus horizontal margins, 0 for GONE views
	 */
	protected int getMeasuredWidthWithMargins(View view) {
		if (view.getVisibility()==View.GONE) return 0;
		LayoutParams lp = (LayoutParams)view.getLayoutParams();
		// The result is clamped at 0 so that negative margins cannot give a negative width.
		return Math.max(0, Math.max(0, view.getMeasuredWidth()) + lp.leftMargin + lp.rightMargin);
	}
	
	/**
	 * Measured height plus vertical margins, 0 for GONE views
	 */
	protected int getMeasuredHeightWithMargins(View view) {
		if (view.getVisibility()==View.GONE) return 0;
		LayoutParams lp = (LayoutParams)view.getLayoutParams();
		return Math.max(0, Math.max(0, view.getMeasuredHeight()) + lp.topMargin + lp.bottomMargin);
	}
	
    @Override    
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {      
        return p instanceof HeaderLayout.LayoutParams;    
    } 

    @Override    
    protected LayoutParams generateDefaultLayoutParams() {      
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);    
    } 

    @Override    
    public LayoutParams generateLayoutParams(AttributeSet attrs) {      
        return new LayoutParams(getContext(), attrs);    
    } 

    @Override    
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {      
        // Only width and height are carried over, and the margins of p are not copied.
        return new LayoutParams(p.width, p.height);    
    } 
	
	/**
	 * Layout parameters used to store final layout pixel positions of the layout
	 * 	
	 */
	public static class LayoutParams extends MarginLayoutParams {
		
		protected int left;
		protected int top;
		protected int right;
		protected int bottom;
		
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
		
		public LayoutParams(int width, int height) {
			super(width, height);
		}
		
		/**
		 * The stored box is inset by the margins, so callers pass the outer edges including
		 * margins.
		 */
		protected void setRelativeLeftRightParams(int left, int right) {
			this.left = left+leftMargin;
			this.right = right-rightMargin;
		}
		
		protected void setRelativeTopBottomParams(int top, int bottom) {
			this.top = top + topMargin;
			this.bottom = bottom -bottomMargin;
		}

	}
}
