/*
 * Draws a small price chart for one fare alert inside a list row. setFareAlert stores the row's
 * view wrapper and the alert, then both hands a handler message to FareAlertDetailController and
 * posts one itself carrying the alert. The handler accepts a message only if its alert has the
 * current alert's id. It turns up to three "price|…" result strings into graphData, shows the
 * lowest price in the wrapper's price views, and invalidates. onDraw then picks a line chart or a
 * bar chart by alert type, or hides the view. The handler, onDraw and both draw methods share
 * graphData and the single Paint p.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareAlertAdapter;

import java.util.Vector;

public class FareAlertGraph extends View {

	public FareAlertGraph(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		// The graph starts hidden and becomes visible only once setFareAlert is called.
		setVisibility(GONE);

		isSpecialMod = Utilities.amISpecialOrTablet(context);

		if (isSpecialMod)
			graphBgColor = Color.rgb(230, 230, 230);
		else
			graphBgColor = Color.rgb(241, 241, 241);
	}

	public FareAlertGraph(Context context) {
		this(context, null);
	}

	public FareAlertGraph(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setFareAlert(FareAlertAdapter.ViewWrapperMob wrapper, FareAlert fareAlert){ 
		this.wrapper = wrapper;
		this.fareAlert = fareAlert;
		this.graphData = null;
		setVisibility(VISIBLE);

		if (controller == null)
			controller = new FareAlertDetailController();

		// The controller gets its own message from this handler. The message sent just below
		// carries the alert itself, so the handler runs at least once with the current alert.
		controller.getDetail(handler.obtainMessage(), fareAlert);
		Message msg = handler.obtainMessage();
		if (msg != null){
			msg.obj = fareAlert;
			msg.sendToTarget();
		}
	}
	final int orangeColor = Color.rgb(244, 142, 31);
	/**
	 * Instance initialisers run after super() returns, so getContext() is already available here.
	 */
	final int circleRadius = Utilities.scaleDipsToPixels(getContext(), 5);
	int canvasHeight, canvasWidth;
	boolean isSpecialMod = false;
	int graphBgColor = 0;
	Rect rect = new Rect();
	final Paint p = new Paint();
	/**
	 * Draws 3-pixel dashes separated by 6-pixel gaps, used for the dashed middle line.
	 */
	final DashPathEffect dashPathEffect = new DashPathEffect(new float[] {3,6}, 0);
	Vector<FareAlertGraphData> graphData = null;
	Bitmap barImage = null;
	private FareAlert fareAlert = null;
	private FareAlertDetailController controller = null;
	private FareAlertAdapter.ViewWrapperMob wrapper = null;
	final int barTextFontSize = Utilities.scaleDipsToPixels(7);

	float density = 0f;
	Handler handler = new HandlerCustom(){
		@Override
		public void handleMessage(Message msg) {
			FareAlert _fareAlert = null;
			if (msg.obj != null && msg.obj instanceof FareAlert)
				_fareAlert = (FareAlert)msg.obj;

			// A result is used only if it belongs to the alert currently bound to this view, so
			// replies for an alert the view no longer shows fall through and hide the graph.
			if (_fareAlert != null && FareAlertGraph.this.fareAlert != null && _fareAlert.getFareAlertId() == FareAlertGraph.this.fareAlert.getFareAlertId()){
				// For alert type 0 no result strings are parsed; onDraw builds a trend from
				// getPriceDelta instead.
				if (FareAlertGraph.this.fareAlert.getAlertType() == 0){
					setVisibility(VISIBLE);
					invalidate();
					return;
				}
				else{
					FareAlertGraph.this.fareAlert.setLowestFareResults(_fareAlert.getLowestFareResults());
					FareAlertGraph.this.fareAlert.setTopCityResults(_fareAlert.getTopCityResults());

					Vector v = null;
					if (FareAlertGraph.this.fareAlert.getLowestFareResults() != null)
						v = FareAlertGraph.this.fareAlert.getLowestFareResults();
					else
						v = FareAlertGraph.this.fareAlert.getTopCityResults();

					if (v != null && v.size()>0){
						int count = 0;
						FareAlertGraph.this.graphData = new Vector<FareAlertGraphData>();

						int minPrice = Integer.MAX_VALUE;
						// Each result string is split on "|". Field 0 is the price. The label is
						// field 1 for alert type 1 and field 2 for any other type.
						int textIndex = (FareAlertGraph.this.fareAlert.getAlertType() == 1)? 1:2;

						for (Object entry : v){
							if (count >= 3)
								break;

							String[] data = entry.toString().split("\\|");

							// Entries that cannot be parsed get -1, and entries with a zero price
							// are skipped as well, so neither counts toward the limit of three.
							int price = Utilities.parseInt(data[0], -1);

							if (price > 0){
								if (minPrice > price)
									minPrice = price;

								FareAlertGraph.this.graphData.add(new FareAlertGraphData(price, data[textIndex]));
								count++;
							}
						}

						if (FareAlertGraph.this.graphData.size() > 0){
							// The lowest accepted price becomes the alert's last price and is
							// shown, formatted in the alert's currency, in the row's price views.
							FareAlertGraph.this.fareAlert.setLastPrice(minPrice);
							FareAlertGraph.this.wrapper.priceSeparator.setVisibility(VISIBLE);
							FareAlertGraph.this.wrapper.priceLayout.setVisibility(VISIBLE);
							String lpS = Utilities.priceString(getContext(), minPrice, FareAlertGraph.this.fareAlert.getCurrencyCode() ,true);
							FareAlertGraph.this.wrapper.price.setText(lpS);

							setVisibility(VISIBLE);
							invalidate();
							return;
						}
					}
				}
			}

			// Every path that does not return above ends here: the row's price views and the graph
			// are hidden. This needs setFareAlert to have set wrapper first.
			FareAlertGraph.this.wrapper.priceSeparator.setVisibility(GONE);
			FareAlertGraph.this.wrapper.priceLayout.setVisibility(GONE);
			setVisibility(GONE);
			invalidate();
		}
	};
	Context context;

	public static class FareAlertGraphData{
		public int value;
		public String text;

		public FareAlertGraphData(int value,String text){
			this.value = value;
			this.text = text;
		}

		/**
		 * Returns 0 for null or empty data.
		 */
		public static int getValueMax(Vector<FareAlertGraphData> data){
			int max = 0;

			if (data!=null)
				for (FareAlertGraphData d : data)
					max = Math.max(max, d.value);

			return max;
		}

		/**
		 * Returns Integer.MAX_VALUE for null or empty data.
		 */
		public static int getValueMin(Vector<FareAlertGraphData> data){
			int min = Integer.MAX_VALUE;

			if (data!=null)
				for (FareAlertGraphData d : data)
					min = Math.min(min, d.value);

			return min;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		setVisibility(VISIBLE);

		canvasHeight = getHeight();
		canvasWidth = getWidth();

		p.reset();
		p.setAntiAlias(true);
		p.setColor(Color.rgb(197, 197, 197));
		// Two grey lines mark the top and bottom edges. The dashed line drawn next marks the
		// vertical middle.
		canvas.drawLine(0, 1, canvasWidth, 1, p);
		canvas.drawLine(0, canvasHeight-1, canvasWidth, canvasHeight-1, p);

		p.setStyle(Paint.Style.STROKE);
		p.setPathEffect(dashPathEffect);

		canvas.drawLine(0, canvasHeight/2, canvasWidth, canvasHeight/2, p);

		// Type 0 alerts with a non-zero price delta get a made-up three-point trend. A negative
		// delta gives values 0,1,2, drawn rising left to right; a positive delta gives 2,1,0,
		// drawn falling. This method reads fareAlert, so setFareAlert must have run first.
		if (fareAlert.getAlertType() == 0 && fareAlert.getPriceDelta()!=0){
			if (graphData == null){
				graphData = new Vector<FareAlertGraph.FareAlertGraphData>();
				
				if (fareAlert.getPriceDelta() < 0){
					graphData.add(new FareAlertGraphData(0,null));
					graphData.add(new FareAlertGraphData(1,null));
					graphData.add(new FareAlertGraphData(2,null));					
				}
				else{
					graphData.add(new FareAlertGraphData(2,null));
					graphData.add(new FareAlertGraphData(1,null));
					graphData.add(new FareAlertGraphData(0,null));					
				}
			}
			
			drawLineChart(canvas);	
		}
		else if (fareAlert.getAlertType() != 0 && graphData != null && graphData.size()>0){
			if (fareAlert.getAlertType() == 1)
				drawLineChart(canvas);
			else
				drawGraphBars(canvas);
		}
		else{
			setVisibility(GONE);
		}
	}

	/**
	 * Plots each value as a circle joined to the previous one. The values are centred on their
	 * average and scaled so the point farthest from it touches the top or bottom inset by
	 * circleRadius.
	 */
	private void drawLineChart(Canvas canvas) {
		p.reset();
		p.setAntiAlias(true);
		p.setColor(orangeColor);
		p.setStrokeWidth(Utilities.scaleDipsToPixels(getContext(), 3));

		int min = Integer.MAX_VALUE, max=Integer.MIN_VALUE;
		int yAverage = 0;

		int priceNum = graphData.size();
		for (FareAlertGraphData data : graphData){
			min = data.value < min? data.value : min;
			max = data.value > max? data.value : max;
			yAverage += data.value;
		}

		yAverage /= priceNum;
		int x = 0, y = 0, prevX = 0, prevY = 0;

		final int height = canvasHeight - circleRadius*2;
		final int heightMinusRadius = canvasHeight - circleRadius;
		final float heightHalf = height/2f;
		final float xMultiplier = (float)(canvasWidth - circleRadius*2) / (float)(priceNum-1);
		final float halfHeight = height/2f;
		float biggerHalf = Math.max(yAverage-min, max-yAverage);
		// When all values are equal, the 1 here prevents a division by zero and every point lands
		// on the middle line.
		if (biggerHalf == 0) biggerHalf = 1;
		final float yMultiplier = halfHeight/biggerHalf;

		boolean firstTime = true;
		int i = 0;
		for (FareAlertGraphData data : graphData){
			x = circleRadius + (int)(i*xMultiplier);
			// Worked example with canvas 200x100, radius 5 and values 0,1,2: average 1, biggerHalf
			// 1, height 90, yMultiplier 45, xMultiplier 95. That puts the points at (5,95),
			// (100,50) and (195,5).
			y = heightMinusRadius - (int)((float)(data.value - yAverage)*yMultiplier + heightHalf );

			canvas.drawCircle(x, y, circleRadius, p);

			if (firstTime)
				firstTime = false;
			else
				canvas.drawLine(prevX, prevY, x, y, p);

			prevX = x;
			prevY = y;
			i++;
		}
	}

	/**
	 * Draws one orange bar per entry, each taking an equal share of the width, with its label
	 * centred above it. The highest price gives the tallest bar, reaching padding from the top;
	 * the lowest shrinks by 70% of the remaining height.
	 */
	private void drawGraphBars(Canvas canvas){
		p.reset();

		if (graphData != null && graphData.size()>0){
			int _width = getWidth();
			int _height = getHeight();

			float width = _width;
			float height = _height;
			float padding = 7f * density;
			float k = 0.3f;
			float barLength = width / graphData.size();
			float _padding = 0;

			int maxPriceInt = FareAlertGraphData.getValueMax(graphData);
			int minPriceInt = FareAlertGraphData.getValueMin(graphData);

			float maxPrice = maxPriceInt;
			float minPrice = minPriceInt;

			float delta = 0;

			float barRect = maxPrice-minPrice;

			for (int i=0; i < graphData.size(); i++){        	
				FareAlertGraphData data = graphData.elementAt(i);
				float temp = 0;
				float barLeft = 0;
				float barTop = 0;
				// Ending each bar one density-pixel early leaves a gap between bars. With width
				// 300 and three bars, bar 0 spans 0 to 99.
				float barRight = Math.round((float)(i+1)*barLength) - density;

				if (maxPrice == minPrice){
					temp = 0;
				}
				else{
					// Example with height 100, density 1 and prices 100 and 200: the 200 bar gets
					// temp 0 and top 7; the 100 bar gets temp 100*(93*0.7/100)=65.1 and top 72.1.
					temp = ((maxPrice-minPrice)-(data.value-minPrice))*((height-padding)*(1-k)/(maxPrice-minPrice));
				}

				temp += (height - (padding+temp))*_padding;
				barLeft = Math.round((float)i*barLength);
				barTop = padding+temp;

				p.setColor(orangeColor);
				canvas.drawRect(barLeft, barTop, barRight, height, p);

				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize(barTextFontSize);

				int measuredWidth = (int) p.measureText(data.text);        
				// Centres the label over the bar. It is drawn at barTop-1, so the text baseline
				// sits just above the bar.
				delta = measuredWidth/2 > 0 ? (int)barLength/2 - (measuredWidth)/2 : 0;       

				canvas.drawText(data.text, barLeft + delta, barTop-1f, p);
			}
		}
	}
}
