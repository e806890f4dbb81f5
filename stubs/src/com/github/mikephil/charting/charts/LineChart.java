// Stand-in for MPAndroidChart 3.0 (not served): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Draws each data set as a polyline with dots and value labels, axis labels and a grid. */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final DecimalFormat labelFormat = new DecimalFormat("###,###,##0.##");
    private LineData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Unlike MPAndroidChart, this view has no touch handling, so it never zooms, drags or
     * highlights entries, and it never draws the legend that getLegend hands out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(null);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? dp(36) : dp(8));
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? dp(36) : dp(8));
        float top = getPaddingTop() + dp(16);
        float bottom = getHeight() - getPaddingBottom() - dp(24);
        viewPortHandler.setContentRect(left, top, right, bottom);
        RectF rect = viewPortHandler.getContentRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float xMin = data.getXMin();
        float xMax = data.getXMax() > xMin ? data.getXMax() : xMin + 1;
        // The y range here always includes zero and gets no extra space above or below the data,
        // whereas MPAndroidChart 3.0 fits the axis to the data with 10% space at each end by
        // default.
        float yMin = Math.min(0, data.getYMin());
        float yMax = data.getYMax() > yMin ? data.getYMax() : yMin + 1;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(rect, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(rect, paint);
        }
        drawYAxis(canvas, axisLeft, rect, yMin, yMax, true);
        drawYAxis(canvas, axisRight, rect, yMin, yMax, false);
        drawXAxis(canvas, rect, xMin, xMax);

        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = rect.left + (e.getX() - xMin) / (xMax - xMin) * rect.width();
                float py = rect.bottom - (e.getY() - yMin) / (yMax - yMin) * rect.height();
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(sp(set.getValueTextSize()));
            // A dot and a value label are drawn for every entry, whatever the data set's draw
            // settings, whereas MPAndroidChart skips them when they are disabled or when there are
            // more entries than the chart's maximum visible count.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = rect.left + (e.getX() - xMin) / (xMax - xMin) * rect.width();
                float py = rect.bottom - (e.getY() - yMin) / (yMax - yMin) * rect.height();
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                        : labelFormat.format(e.getY());
                paint.setColor(set.getColor());
                canvas.drawText(text, px, py - dp(set.getCircleRadius()) - dp(2), paint);
            }
        }

        if (description != null && description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(sp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), rect.right, getHeight() - getPaddingBottom() - dp(2), paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF rect, float min, float max, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        paint.setTextSize(sp(axis.getTextSize()));
        paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // The labels sit at count evenly spaced values from min to max, whereas MPAndroidChart
            // rounds the label interval to a neat step unless forced label counts are on.
            float value = min + (max - min) * i / (count - 1);
            float y = rect.bottom - rect.height() * i / (count - 1);
            gridPaint(axis);
            canvas.drawLine(rect.left, y, rect.right, y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            canvas.drawText(labelFormat.format(value), isLeft ? rect.left - dp(4) : rect.right + dp(4), y + dp(3), paint);
        }
        if (axis.isDrawZeroLineEnabled() && min < 0 && max > 0) {
            float y = rect.bottom - (0 - min) / (max - min) * rect.height();
            paint.setColor(Color.GRAY);
            canvas.drawLine(rect.left, y, rect.right, y, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF rect, float min, float max) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int count = xAxis.getLabelCount();
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float baseline = atTop ? rect.top - dp(4) : rect.bottom + dp(14);
        paint.setTextSize(sp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float step = (max - min) / (count - 1);
        if (!xAxis.isForceLabelsEnabled() && step < xAxis.getGranularity()) {
            step = xAxis.getGranularity();
        }
        for (float value = min; value <= max + step / 1000f; value += step) {
            float x = rect.left + (value - min) / (max - min) * rect.width();
            gridPaint(xAxis);
            canvas.drawLine(x, rect.top, x, rect.bottom, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(labelFormat.format(value), x, baseline, paint);
            if (step <= 0) {
                break;
            }
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        float[] dash = axis.getGridDash();
        paint.setPathEffect(dash != null ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
    }
}
