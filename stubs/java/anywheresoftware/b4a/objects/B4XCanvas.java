/*
 * Stand-in for the B4J runtime's cross-platform canvas, written from this program's calls (not the
 * maker's code). Initialize(ba, view) puts a JavaFX Canvas of the view's size into the view (a pane)
 * and draws on it at once (Invalidate has nothing left to do). Colours are 32-bit ARGB ints; angles
 * in degrees; text y is the baseline.
 */
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class B4XCanvas {
	public Canvas canvas;
	private GraphicsContext gc;
	private B4XViewWrapper target;

	public void Initialize(BA ba, B4XViewWrapper view) {
		target = view;
		Pane p = (Pane) view.getObject();
		canvas = new Canvas(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
		canvas.setMouseTransparent(true);
		p.getChildren().add(canvas);
		gc = canvas.getGraphicsContext2D();
	}

	public void Resize(double width, double height) {
		canvas.setWidth(Math.max(1, width));
		canvas.setHeight(Math.max(1, height));
	}

	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.Initialize(0, 0, (float) canvas.getWidth(), (float) canvas.getHeight());
		return r;
	}

	public B4XViewWrapper getTargetView() {
		return target;
	}

	public void Invalidate() {
	}

	/**
	 * Unlike this stub, which takes the canvas node out of its parent pane, the runtime's
	 * B4XCanvas.Release only frees native resources and does nothing in B4J, so the drawing stays
	 * in the view there.
	 */
	public void Release() {
		NodeWrapper.removeFromParent(canvas);
	}

	private void stroke(int color, float strokeWidth) {
		gc.setStroke(B4XViewWrapper.XUI.toColor(color));
		gc.setLineWidth(strokeWidth);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		stroke(color, strokeWidth);
		gc.strokeLine(x1, y1, x2, y2);
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		if (filled) {
			gc.setFill(B4XViewWrapper.XUI.toColor(color));
			gc.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
		} else {
			stroke(color, strokeWidth);
			gc.strokeOval(x - radius, y - radius, 2 * radius, 2 * radius);
		}
	}

	public void DrawRect(B4XRect r, int color, boolean filled, float strokeWidth) {
		if (filled) {
			gc.setFill(B4XViewWrapper.XUI.toColor(color));
			gc.fillRect(r.left, r.top, r.getWidth(), r.getHeight());
		} else {
			stroke(color, strokeWidth);
			gc.strokeRect(r.left, r.top, r.getWidth(), r.getHeight());
		}
	}

	public void ClearRect(B4XRect r) {
		gc.clearRect(r.left, r.top, r.getWidth(), r.getHeight());
	}

	private void tracePath(B4XPath p) {
		gc.beginPath();
		for (int i = 0; i < p.points.size(); i++) {
			float[] pt = p.points.get(i);
			if (i == 0)
				gc.moveTo(pt[0], pt[1]);
			else
				gc.lineTo(pt[0], pt[1]);
		}
	}

	public void DrawPath(B4XPath path, int color, boolean filled, float strokeWidth) {
		tracePath(path);
		if (filled) {
			gc.setFill(B4XViewWrapper.XUI.toColor(color));
			gc.fill();
		} else {
			stroke(color, strokeWidth);
			gc.stroke();
		}
	}

	public void ClipPath(B4XPath path) {
		gc.save();
		tracePath(path);
		gc.clip();
	}

	public void RemoveClip() {
		gc.restore();
	}

	private static Image image(Object bmp) {
		return (Image) NodeWrapper.unwrap(bmp);
	}

	public void DrawBitmap(Object bitmap, B4XRect dest) {
		gc.drawImage(image(bitmap), dest.left, dest.top, dest.getWidth(), dest.getHeight());
	}

	/** Draws the bitmap into dest, turned by degrees around dest's centre. */
	public void DrawBitmapRotated(Object bitmap, B4XRect dest, float degrees) {
		gc.save();
		gc.translate(dest.getCenterX(), dest.getCenterY());
		gc.rotate(degrees);
		gc.drawImage(image(bitmap), -dest.getWidth() / 2, -dest.getHeight() / 2, dest.getWidth(), dest.getHeight());
		gc.restore();
	}

	private static Font font(Object f) {
		f = NodeWrapper.unwrap(f);
		return f instanceof Font ? (Font) f : Font.getDefault();
	}

	/** alignment: "LEFT", "CENTER" or "RIGHT" (x is that point of the text). */
	public void DrawText(String text, float x, float y, Object font, int color, String alignment) {
		gc.setFont(font(font));
		gc.setFill(B4XViewWrapper.XUI.toColor(color));
		gc.setTextBaseline(VPos.BASELINE);
		gc.setTextAlign("CENTER".equalsIgnoreCase(alignment) ? TextAlignment.CENTER
				: "RIGHT".equalsIgnoreCase(alignment) ? TextAlignment.RIGHT : TextAlignment.LEFT);
		gc.fillText(text, x, y);
	}

	public void DrawTextRotated(String text, float x, float y, Object font, int color, String alignment, float degrees) {
		gc.save();
		gc.translate(x, y);
		gc.rotate(degrees);
		DrawText(text, 0, 0, font, color, alignment);
		gc.restore();
	}

	/** The text's box relative to its baseline start (top is negative). */
	public B4XRect MeasureText(String text, Object font) {
		Text t = new Text(text);
		t.setFont(font(font));
		javafx.geometry.Bounds b = t.getLayoutBounds();
		B4XRect r = new B4XRect();
		r.Initialize(0, (float) (b.getMinY()), (float) b.getWidth(), (float) b.getMaxY());
		return r;
	}

	/** A rectangle by its edges. */
	public static class B4XRect {
		public float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getLeft() {
			return left;
		}

		public void setLeft(float v) {
			left = v;
		}

		public float getTop() {
			return top;
		}

		public void setTop(float v) {
			top = v;
		}

		public float getRight() {
			return right;
		}

		public void setRight(float v) {
			right = v;
		}

		public float getBottom() {
			return bottom;
		}

		public void setBottom(float v) {
			bottom = v;
		}

		public float getWidth() {
			return right - left;
		}

		public float getHeight() {
			return bottom - top;
		}

		public float getCenterX() {
			return (left + right) / 2;
		}

		public float getCenterY() {
			return (top + bottom) / 2;
		}

		@Override
		public String toString() {
			return "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
		}
	}

	/** A path of straight segments, starting at the point given to Initialize. */
	public static class B4XPath {
		/**
		 * Only straight segments are held here, starting from the Initialize point, whereas the
		 * runtime's B4XPath can also be started as an oval, a rounded rectangle or an arc.
		 */
		final ArrayList<float[]> points = new ArrayList<float[]>();

		public B4XPath Initialize(float x, float y) {
			points.clear();
			points.add(new float[] { x, y });
			return this;
		}

		public B4XPath LineTo(float x, float y) {
			points.add(new float[] { x, y });
			return this;
		}
	}
}
