/*
 * Stand-in for the B4J runtime's Timer, written from this program's calls: while enabled it raises
 * <eventName>_Tick every interval milliseconds on the JavaFX thread (a Timeline).
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.util.Duration;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
	}

	public void setEnabled(final boolean enabled) {
		onFx(() -> {
			if (timeline != null) {
				timeline.stop();
				timeline = null;
			}
			if (enabled && ba != null) {
				timeline = new Timeline(new KeyFrame(Duration.millis(Math.max(1, interval)), e -> ba.raiseEvent(Timer.this, event)));
				timeline.setCycleCount(Animation.INDEFINITE);
				timeline.play();
			}
		});
	}

	private static void onFx(Runnable r) {
		if (Platform.isFxApplicationThread())
			r.run();
		else
			BA.post(r);
	}
}
