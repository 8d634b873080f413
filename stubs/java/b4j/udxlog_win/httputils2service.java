/*
 * Stand-in for the HTTP jobs' service module, written from this program's calls (b4xmainpage's
 * download progress); not the maker's code. _taskidtojob maps each running job's task id (Integer)
 * to its httpjob; the job's body is written to the file <_tempfolder>/<task id> while it arrives.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class httputils2service {
	public static httputils2service mostCurrent = new httputils2service();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httputils2service", null);

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	public static Map _taskidtojob = new Map();
	public static String _tempfolder = "";

	public static String _process_globals() throws Exception {
		if (!_taskidtojob.IsInitialized())
			_taskidtojob.Initialize();
		if (_tempfolder.length() == 0) {
			// one folder per process: task ids start at 1 in every process
			java.io.File f = new java.io.File(File.getDirTemp(), "httpjobs-" + ProcessHandle.current().pid());
			f.mkdirs();
			_tempfolder = f.getPath();
		}
		return "";
	}
}
