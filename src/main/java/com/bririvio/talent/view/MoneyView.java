/*
 * Draws a fixed price chart. The canvas is filled black, then a bordered grid of 6 columns by 5
 * rows is drawn, sized from the view's current width and height. Amounts 10000 down to 2000 label
 * the left side, and five tier names sit below the columns. init builds the paints and labels
 * once. onDraw recomputes the geometry on every pass from getWidth and getHeight. onMeasure takes
 * both dimensions straight from the parent's specs.
 */
package com.bririvio.talent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.itotem.android.utils.LogUtil;

public class MoneyView extends View
{
	private static final String TAG = "** MoneyView ** ";
	private Paint paintBackground , paintLine1 , paintLine2 , paintLine3 , paintLeftText , paintBottomText;
	/**
	 * Fills the whole canvas at the start of each onDraw.
	 */
	private int tempBackgroundColor = Color.BLACK;
	private String[] strNums , strTexts;
	
	private int lineColor1 = Color.WHITE;
	private int lineColor2 = 0xFFF2F2F2;
	private int lineColor3 = 0xFF81C4E6;
	private int textColor = 0xFFF9F9F9;
	
	private Point pointLeftTop;
	/**
	 * These are rewritten on every onDraw. The two _d_ fields are one cell's width and height,
	 * truncated to whole pixels.
	 */
	private float viewWidth , viewHeight , viewWidth_d_7_5 , viewHeight_d_6_5;
	
	public MoneyView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LogUtil.i(TAG + "MoneyView() 3");
		init(context);
	}

	public MoneyView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LogUtil.i(TAG + "MoneyView() 2");
		init(context);
	}

	public MoneyView(Context context)
	{
		super(context);
		LogUtil.i(TAG + "MoneyView() 1");
		init(context);
	}
	
	/**
	 * All three constructors call this, so every inflation path has the same paints and labels
	 * before the first onDraw.
	 */
	private void init(Context context)
	{
		LogUtil.e("初始化此view使用的变量");
		paintBackground = new Paint();
		paintBackground.setColor(0x98765499);
		paintBackground.setAntiAlias(true);
		
		paintLine1 = new Paint();
		paintLine1.setColor(lineColor1);
		paintLine1.setAntiAlias(true);
		paintLine1.setStrokeWidth(1.0f);
		
		paintLine2 = new Paint();
		paintLine2.setColor(lineColor2);
		paintLine2.setAntiAlias(true);
		
		paintLine3 = new Paint();
		paintLine3.setColor(lineColor3);
		paintLine3.setAntiAlias(true);
		
		paintLeftText = new Paint();
		paintLeftText.setColor(textColor);
		paintLeftText.setAntiAlias(true);
		paintLeftText.setTextSize(16f);
		// With RIGHT alignment, the x passed to drawText is where the amount text ends.
		paintLeftText.setTextAlign(Paint.Align.RIGHT);
		
		paintBottomText = new Paint();
		paintBottomText.setColor(textColor);
		paintBottomText.setAntiAlias(true);
		paintBottomText.setTextSize(16f);
		paintBottomText.setTextAlign(Paint.Align.CENTER);
		
		pointLeftTop = new Point();
		
		// Both arrays hold five entries. strNums is drawn in reverse so the largest amount is at
		// the top, and strTexts runs left to right under the columns.
		strNums = new String[]{"2000", "4000", "6000", "8000", "10000"};
		strTexts = new String[]{"低端", "中低端", "中端", "中高端", "高端"};
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		LogUtil.i(TAG + "onDraw() w=" + getWidth() + " - h=" + getHeight());
		LogUtil.i(TAG + "onDraw() 1.5=" + (getWidth() / 7.5 * 1.5) + " 1=" + (getWidth() / 7.5));
		
		viewWidth = getWidth();
		viewHeight = getHeight();
		// Example: for 750 x 650, each cell is 100 x 100. The grid then spans 6 cells (600 px)
		// across and 5 cells (500 px) down.
		viewWidth_d_7_5 = (int)(viewWidth / 7.5);
		viewHeight_d_6_5 = (int)(viewHeight / 6.5);
		// The left margin is 1.5 cells minus 5 px and the top margin is half a cell. For 750 x 650
		// the origin is (145, 50), so the grid covers x 145 to 745 and y 50 to 550.
		pointLeftTop.set((int)(viewWidth / 7.5 * 1.5) - 5, (int)(viewHeight / 6.5 * 0.5));
		canvas.drawColor(tempBackgroundColor);
		
		//绘制边框
		canvas.drawLine(pointLeftTop.x, pointLeftTop.y, pointLeftTop.x + 6 * viewWidth_d_7_5, pointLeftTop.y, paintLine1); //绘制上线
		canvas.drawLine(pointLeftTop.x, pointLeftTop.y, pointLeftTop.x, pointLeftTop.y + 5 * viewHeight_d_6_5, paintLine1); //绘制左线
		canvas.drawLine(pointLeftTop.x, pointLeftTop.y + 5 * viewHeight_d_6_5, pointLeftTop.x + 6 * viewWidth_d_7_5, pointLeftTop.y + 5 * viewHeight_d_6_5, paintLine1); //绘制底线
		canvas.drawLine(pointLeftTop.x + 6 * viewWidth_d_7_5, pointLeftTop.y, pointLeftTop.x + 6 * viewWidth_d_7_5, pointLeftTop.y + 5 * viewHeight_d_6_5, paintLine1); //绘制右线
		
		//绘制横线
		for(int i = 0 ; i < 4 ; i++)
		{
			// Four inner horizontal lines, one to four cell heights below the top, split the grid
			// into 5 rows.
			canvas.drawLine(pointLeftTop.x, pointLeftTop.y + (i+1) * viewHeight_d_6_5, pointLeftTop.x + 6 * viewWidth_d_7_5, pointLeftTop.y + (i+1) * viewHeight_d_6_5, paintLine2);
		}
		
		//绘制竖线
		for(int i = 0 ; i < 5 ; i++)
		{
			// Five inner vertical lines, one to five cell widths right of the left border, split
			// the grid into 6 columns.
			canvas.drawLine(pointLeftTop.x + (i+1) * viewWidth_d_7_5, pointLeftTop.y, pointLeftTop.x + (i+1) * viewWidth_d_7_5, pointLeftTop.y + 5 * viewHeight_d_6_5, paintLine2);
		}
		
		//绘制左边的钱数
		for(int i = 0 ; i < strNums.length ; i++)
		{
			// Row i gets strNums[length-1-i]. So "10000" sits on the top border and "2000" on the
			// fourth inner line, and no amount labels the bottom border. The text's right edge is
			// at 1.3 cell widths (130 px for a 750 px width), left of the grid origin. The +6 px
			// moves the baseline down so the text sits about level with its line.
			canvas.drawText(strNums[strNums.length - i - 1], (int)(viewWidth_d_7_5 * 1.3), pointLeftTop.y + i * viewHeight_d_6_5 + 6f, paintLeftText);
		}
		
		//绘制底部的说明
		for(int i = 0 ; i < strTexts.length ; i++)
		{
			// Each tier name is centred under one of the five inner vertical lines, 20 px below
			// the bottom border.
			canvas.drawText(strTexts[i], pointLeftTop.x + (i+1) * viewWidth_d_7_5, pointLeftTop.y + 5*viewHeight_d_6_5 + 20f, paintBottomText);
		}
		
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		LogUtil.e(TAG + "onMeasure - widthMeasureSpec=" + widthMeasureSpec + " -- heightMeasureSpec=" + heightMeasureSpec);
		int measuredWidth = measure(widthMeasureSpec);
		int measuredHeight = measure(heightMeasureSpec);
		LogUtil.e(TAG + "onMeasure - measuredWidth=" + measuredWidth + " -- measuredHeight" + measuredHeight);
		LogUtil.e(TAG + "onMeasure - getMeasuredWidth=" + getMeasuredWidth() + " -- getMeasuredHeight=" + getMeasuredHeight());
		
		Math.min(measuredWidth, measuredHeight);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	/**
	 * Returns the spec size whatever the mode. So wrap_content (AT_MOST) takes all the space
	 * offered, and UNSPECIFIED yields whatever size the spec carries, which can be 0.
	 */
	private int measure(int measureSpec)
	{
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		LogUtil.e(TAG + "measure - specMode=" + specMode + " - specSize=" + specSize);
		switch (specMode)
		{
			case MeasureSpec.AT_MOST:
				LogUtil.e(TAG + "measure - specMode=AT_MOST");
				break;
			case MeasureSpec.UNSPECIFIED:
				LogUtil.e(TAG + "measure - specMode=UNSPECIFIED");
				break;
			case MeasureSpec.EXACTLY:
				LogUtil.e(TAG + "measure - specMode=EXACTLY");
				break;
			default:
				LogUtil.e(TAG + "measure - specMode=switch default");
				break;
		}
		result = specSize;
		return result;
	}
}
