/*
 * Stand-in for the B4J runtime's progress wrappers, written from this program's calls (not the maker's code).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

public class ProgressIndicatorWrapper extends NodeWrapper<ProgressIndicator> {
	@Override
	protected ProgressIndicator createNode() {
		return new ProgressIndicator();
	}

	public double getProgress() {
		return getObject().getProgress();
	}

	public void setProgress(double p) {
		getObject().setProgress(p);
	}

	public static class ProgressBarWrapper extends NodeWrapper<ProgressBar> {
		@Override
		protected ProgressBar createNode() {
			return new ProgressBar();
		}

		public double getProgress() {
			return getObject().getProgress();
		}

		public void setProgress(double p) {
			getObject().setProgress(p);
		}
	}
}
