/*
 * Stand-in for the HTTP job class, written from this program's calls (b4xmainpage, eqsl_upload,
 * get_gma_refs, gpx_service); not the maker's code. Works over java.net.http.HttpClient (redirects
 * followed; the JDK's own -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore apply).
 * _download / _postmultipart register the job in httputils2service._taskidtojob and start the
 * request once the current FX event is done (so _getrequest().setTimeout, called right after,
 * applies). The body is streamed into <httputils2service._tempfolder>/<task id> (_out is that
 * file's stream, _response its response). When done the job leaves _taskidtojob and JobDone(job)
 * is raised on the FX thread to the target, sent from the job (Wait For (job) JobDone matches it).
 * JobDone comes no sooner than 250 ms after the start, so a caller that first finds the job in
 * _taskidtojob (b4xmainpage FindTaskId polls every 30 ms) has parked its Wait For by then.
 */
package b4j.udxlog_win;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class httpjob extends B4AClass.ImplB4AClass {
	private static HttpClient client;
	private static int lastTaskId;

	public String _jobname = "";
	public volatile boolean _success;
	public volatile String _errormessage = "";
	public Object _target;
	public int _taskid;
	public volatile _httpresponse _response = new _httpresponse();
	public volatile File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
	private _httprequest request = new _httprequest();

	/** A file part of a multipart POST. */
	public static class _multipartfiledata {
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;
		public String ContentType;

		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
			ContentType = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** The request being prepared; its timeout (ms) may be set until the request starts. */
	public static class _httprequest {
		String method = "GET", url = "", contentType;
		byte[] body;
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}

		public int getTimeout() {
			return timeout;
		}
	}

	/** What the server answered: status and the Content-Length header (-1 when not sent). */
	public static class _httpresponse {
		int status;
		long contentLength = -1;

		public int getStatusCode() {
			return status;
		}

		public long getContentLength() {
			return contentLength;
		}
	}

	public String _initialize(BA callerBa, String name, Object target) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
		_jobname = name;
		_target = target;
		_success = false;
		_errormessage = "";
		_response = new _httpresponse();
		_out = new File.OutputStreamWrapper();
		request = new _httprequest();
		return "";
	}

	public _httprequest _getrequest() {
		return request;
	}

	public String _download(String url) throws Exception {
		request.method = "GET";
		request.url = url;
		start();
		return "";
	}

	public String _postmultipart(String url, Map nameValues, List files) throws Exception {
		String boundary = "---------------------------" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if (nameValues != null && nameValues.IsInitialized())
			for (int i = 0; i < nameValues.getSize(); i++)
				b.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues.GetKeyAt(i)
						+ "\"\r\n\r\n" + BA.ObjectToString(nameValues.GetValueAt(i)) + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
		if (files != null && files.IsInitialized())
			for (int i = 0; i < files.getSize(); i++) {
				_multipartfiledata fd = (_multipartfiledata) files.Get(i);
				b.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName
						+ "\"; filename=\"" + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
					in.transferTo(b);
				}
				b.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
		b.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		request.method = "POST";
		request.url = url;
		request.body = b.toByteArray();
		request.contentType = "multipart/form-data; boundary=" + boundary;
		start();
		return "";
	}

	private static synchronized HttpClient client() {
		if (client == null)
			client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
					.connectTimeout(Duration.ofSeconds(30)).build();
		return client;
	}

	private void start() throws Exception {
		httputils2service._process_globals();
		_taskid = ++lastTaskId;
		httputils2service._taskidtojob.Put(_taskid, this);
		final long started = System.currentTimeMillis();
		final _httprequest req = request;
		BA.post(() -> {
			Thread t = new Thread(() -> run(req, started), "httpjob-" + _taskid);
			t.setDaemon(true);
			t.start();
		});
	}

	private java.io.File tempFile() {
		return new java.io.File(httputils2service._tempfolder, String.valueOf(_taskid));
	}

	private void run(_httprequest req, long started) {
		boolean ok = false;
		String error = "";
		try {
			HttpRequest.Builder rb = HttpRequest.newBuilder(URI.create(req.url))
					.timeout(Duration.ofMillis(Math.max(1, req.timeout)));
			if ("POST".equals(req.method))
				rb.header("Content-Type", req.contentType).POST(HttpRequest.BodyPublishers.ofByteArray(req.body));
			else
				rb.GET();
			HttpResponse<InputStream> r = client().send(rb.build(), HttpResponse.BodyHandlers.ofInputStream());
			_httpresponse resp = new _httpresponse();
			resp.status = r.statusCode();
			resp.contentLength = r.headers().firstValueAsLong("Content-Length").orElse(-1);
			_response = resp;
			OutputStream os = new java.io.FileOutputStream(tempFile());
			_out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), os);
			try (InputStream in = r.body()) {
				in.transferTo(os);
			} finally {
				os.close();
			}
			ok = resp.status / 100 == 2;
			if (!ok) {
				String body = new String(Files.readAllBytes(tempFile().toPath()), StandardCharsets.UTF_8).trim();
				error = "HTTP " + resp.status + (body.length() == 0 ? "" : ": " + body);
			}
		} catch (Exception e) {
			error = e.toString();
		}
		long wait = started + 250 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				// deliver now
			}
		}
		final boolean success = ok;
		final String message = error;
		BA.post(() -> {
			_success = success;
			_errormessage = message;
			httputils2service._taskidtojob.Remove(_taskid);
			Common.CallSubDelayed2(ba, _target, "JobDone", this);
		});
	}

	/** The body as UTF-8 text ("" when there is none). */
	public String _getstring() throws Exception {
		java.io.File f = tempFile();
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(),
				new FileInputStream(tempFile()));
	}

	/** Deletes the body file. */
	public String _release() {
		if (_taskid != 0)
			tempFile().delete();
		return "";
	}
}
