/*
 * Ties a chart's model, renderer, size calculator and input handler together so a view can
 * delegate to one object. The constructor creates one ChartModel and gives it to both the renderer
 * and the input handler; measure hands the same model to the calculator. Drawing, touches, the
 * listener and the overlay go to the renderer, and init goes to the input handler.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import chartoverlay.ChartOverlay;
import chartengine.ChartCalculator;
import chartengine.ChartRenderer;
import chartengine.InputHandler;
import chartmodel.ChartModel;

public class ChartController {
    private InputHandler inputHandler;
    private ChartCalculator calculator;
    private ChartModel model;
    private ChartRenderer renderer;

    public ChartController() {
        model = new ChartModel();
        renderer = new ChartRenderer(model);
        calculator = new ChartCalculator();
        inputHandler = new InputHandler(model);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public ChartModel getModel() {
        if (model == null) {
            model = new ChartModel();
        }
        return model;
    }

    public void init(Context context, AttributeSet attributeSet) {
        inputHandler.init(context, attributeSet);
    }

    public Pair<Integer, Integer> measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Returns the calculator's pair of integers, computed from the model and the two measure
        // specs.
        return calculator.calculate(model, widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(ChartRenderer.Listener listener) {
        renderer.setListener(listener);
    }

    public void onTouch(MotionEvent motionEvent) {
        renderer.onTouch(motionEvent);
    }

    public void setOverlay(ChartOverlay chartOverlay) {
        renderer.setOverlay(chartOverlay);
    }
}
