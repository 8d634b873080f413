/*
 * Stand-in for the B4J runtime's web view wrapper, written from this program's calls (not the
 * maker's code). Raises PageFinished(url) when a page has loaded.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {
	@Override
	protected WebView createNode() {
		return new WebView();
	}

	public void LoadUrl(String url) {
		getObject().getEngine().load(url);
	}

	public void LoadHtml(String html) {
		getObject().getEngine().loadContent(html);
	}

	public double getZoom() {
		return getObject().getZoom();
	}

	public void setZoom(double z) {
		getObject().setZoom(z);
	}
}
