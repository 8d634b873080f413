/*
 * Main page of a desktop UI that shows connection state, a clock, list views that hide on a
 * countdown, a sync dialog with two progress bars, and LAN discovery of a remote device over UDP.
 * Each ResumableSub_ class is a state machine: its resume method runs until a Sleep, saves the
 * next state, returns, and is re-entered later. The _trackprogress, _updatetotal, _updatefile and
 * _tasktimeout methods create one of these and start it. The progress updaters write to _pbtotal,
 * _pbfile, _lblfile and _lblcount, which _syncui_show resets after loading the dialog layout, so
 * the dialog should be shown before updates arrive. _lastuitotal and _lastuifile are shared
 * timestamps that throttle those updates.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	 /**
	  * Polls a running HTTP job every 100 ms until the caller sets _stop[0] to true. The flag is a
	  * one-element array so the caller can change it while this runs. Progress is the size of the
	  * temp file named after the task id, divided by the response's content length, and is shown
	  * on the service module's progress bar.
	  */
	 public static class ResumableSub_TrackProgress extends BA.ResumableSub {
		public ResumableSub_TrackProgress(b4j.udxlog_win.b4xmainpage parent,
			httpjob _j,boolean[] _stop,int _taskid) {
			this.parent = parent;
			this._j = _j;
			this._stop = _stop;
			this._taskid = _taskid;
		}
		b4j.udxlog_win.b4xmainpage parent;
		httpjob _j;
		boolean[] _stop;
		int _taskid;
		/**
		 * Locals live in fields so their values survive each Sleep and re-entry of resume.
		 */
		long _totallength = 0L;
		long _size = 0L;
		long _prozent = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                // Each break goes back to the switch with the new state, so several states can run
                // in one call; returning in state -1 ends the sub.
                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            ;
                        case 1:
                        // loop while not stopped
                            this.state = 14;
                            // State 14, the exit, is the default; only a flag that is still false
                            // leads on to the polling states.
                            if (_stop[(int)(0)]==parent.__c.False) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            if (true) break;

                        case 4:
                            this.state = 13;
                            // Until the job's output stream is initialized the computation is
                            // skipped and the loop just sleeps and tries again.
                            if (_j._out.IsInitialized()) { 
                            this.state = 6;
                        }if (true) break;

                        case 6:
                            this.state = 7;
                            _totallength = _j._response.getContentLength();
                            _size = parent.__c.File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
                            // Integer percent by floating division, e.g. 5,000 bytes written of
                            // 20,000 gives 25.
                            _prozent = (long) ((_size*100.0)/(double)_totallength);
                            if (true) break;

                        case 7:
                            this.state = 12;
                            if (_prozent==100) { 
                            this.state = 9;
                        }if (true) break;

                        case 9:
                        // keep below 100 until the download has finished
                            this.state = 12;
                            _prozent = (long) (99);
                            if (true) break;

                        case 12:
                            this.state = 13;
                            // Converts percent to the 0..1 fraction the bar expects, e.g. 25
                            // becomes 0.25 and the capped 99 becomes 0.99.
                            parent._servicemodul._progdiagbar_value((double)(_prozent/(double)100),parent._root);
                            if (true) break;

                        case 13:
                            this.state = 1;
                            // Sleep registers this object to be resumed after 100 ms; state 15
                            // then returns to state 1 so the stop flag is checked again before the
                            // next poll.
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 15;
                            return;
                        case 15:
                            this.state = 1;
                            ;
                            if (true) break;
                        case 14:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Maps one phase's progress onto the overall bar. The phase fraction is clamped to 0..1 and placed
 * inside the range that starts at _totalbase and is _totalspan wide. Writes closer together than
 * 120 ms are dropped.
 */
public static class ResumableSub_UpdateTotal extends BA.ResumableSub {
		public ResumableSub_UpdateTotal(b4j.udxlog_win.b4xmainpage parent,
			double _phasep) {
			this.parent = parent;
			this._phasep = _phasep;
		}
		b4j.udxlog_win.b4xmainpage parent;
		double _phasep;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            ;
                            // Clamps out-of-range input, e.g. -0.2 becomes 0 and 1.3 becomes 1.
                            _phasep = parent.__c.Max(0.0,parent.__c.Min(1.0,_phasep));
                            if (true) break;

                        case 1:
                        // throttle UI updates
                            this.state = 4;
                            if (DateTime.getNow()-parent._lastuitotal>120L) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent._lastuitotal = DateTime.getNow();
                            // Example: base 0.25, span 0.5 and phase 0.4 give 0.25 + 0.5 × 0.4 =
                            // 0.45 on the total bar.
                            parent._pbtotal.setProgress(parent._totalbase+parent._totalspan*_phasep);
                            // The pauses after a write (100 ms) and at the end (10 ms) hand
                            // control back so the UI thread can redraw before the sub finishes.
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 4;
                            ;
                            if (true) break;

                        case 4:
                            this.state = -1;
                            parent.__c.Sleep(ba,this,(int) (10));
                            this.state = 6;
                            return;
                        case 6:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Always writes the file name, count text and clamped file progress. Unlike UpdateTotal, the 120
 * ms check here only decides whether to record a timestamp and pause for 100 ms; it never drops
 * the update.
 */
public static class ResumableSub_UpdateFile extends BA.ResumableSub {
		public ResumableSub_UpdateFile(b4j.udxlog_win.b4xmainpage parent,
			double _p,String _filename,String _counttext) {
			this.parent = parent;
			this._p = _p;
			this._filename = _filename;
			this._counttext = _counttext;
		}
		b4j.udxlog_win.b4xmainpage parent;
		double _p;
		String _filename;
		String _counttext;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            parent._lblfile.setText(_filename);
                            parent._lblcount.setText(_counttext);
                            parent._pbfile.setProgress(parent.__c.Max(0.0,parent.__c.Min(1.0,_p)));
                            if (true) break;

                        case 1:
                        // throttle UI updates
                            this.state = 4;
                            if (DateTime.getNow()-parent._lastuifile>120L) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent._lastuifile = DateTime.getNow();
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 4;
                            ;
                            if (true) break;

                        case 4:
                            this.state = -1;
                            parent.__c.Sleep(ba,this,(int) (10));
                            this.state = 6;
                            return;
                        case 6:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Reports a failed task if the caller has not set _stopme[0] to true within _ms milliseconds. The
 * caller cancels the report by setting the one-element flag once the task finishes.
 */
public static class ResumableSub_TaskTimeout extends BA.ResumableSub {
		public ResumableSub_TaskTimeout(b4j.udxlog_win.b4xmainpage parent,
			int _ms,boolean[] _stopme) {
			this.parent = parent;
			this._ms = _ms;
			this._stopme = _stopme;
		}
		b4j.udxlog_win.b4xmainpage parent;
		int _ms;
		boolean[] _stopme;
		main._mymessage _mm_out = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            // Logs the start time, then sleeps first; on resume state 5 leads to
                            // state 1, where the flag is checked.
                            parent.__c.LogImpl("07274497","Task Timeout: "+parent.__c.SmartStringFormatter("time",Long.valueOf(DateTime.getNow()))+"",0);
                            parent.__c.Sleep(ba,this,_ms);
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 1;
                            ;
                            if (true) break;

                        case 1:
                        // report a failed task unless it was stopped in time
                            this.state = 4;
                            if (_stopme[(int)(0)]==parent.__c.False) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent.__c.LogImpl("07274500","Stop: "+parent.__c.SmartStringFormatter("time",Long.valueOf(DateTime.getNow()))+"",0);
                            _mm_out = new main._mymessage();
                            _mm_out.Befehl = "Info_Return";
                            _mm_out.Success = parent.__c.False;
                            // Queues the failure message to Info_Returns on the message loop
                            // rather than calling it directly, so it runs after the current event
                            // has finished.
                            parent.__c.CallSubDelayed2(ba,parent,"Info_Returns",(Object)(_mm_out));
                            if (true) break;

                        case 4:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;

                    }
                }

            
        }
	}
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;

	/**
	 * Enabled only while connected; _updatestate switches it on and off.
	 */
	public Timer _checkalive = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public CheckboxWrapper _btn_updatetime = null;
	public CheckboxWrapper _view_profil = null;
	public ListViewWrapper _listview_vberg = null;
	public ListViewWrapper _listview_zberg = null;
	public ListViewWrapper _listview1 = null;
	/**
	 * Maps the list-view keys "LV2", "LVvb" and "LVzb" to countdown values that _timer1_tick reads
	 * and lowers.
	 */
	public Map _hidemap = null;
	public boolean _connected = false;
	public boolean _varcheckconnection = false;
	public ButtonWrapper _btnconnect = null;
	public LabelWrapper _lblstatus = null;
	public LabelWrapper _lblstatuscol = null;
	public b4xdialog _syncdlg = null;
	public B4XViewWrapper _pnlsync = null;
	public ProgressIndicatorWrapper.ProgressBarWrapper _pbtotal = null;
	public ProgressIndicatorWrapper.ProgressBarWrapper _pbfile = null;
	public B4XViewWrapper _lblfile = null;
	public B4XViewWrapper _lblcount = null;
	/**
	 * Millisecond timestamps of the last throttled write to the total bar and the file bar.
	 */
	public long _lastuitotal = 0L;
	public long _lastuifile = 0L;
	/**
	 * Start and width of the total bar's range for the current phase; _updatetotal scales a 0..1
	 * phase into this range.
	 */
	public double _totalbase = 0.0;
	public double _totalspan = 0.0;

	public String _discoveryfoundip = "";
	/**
	 * Discovery replies are accepted only while this is true. It is cleared on the first match, so
	 * later replies are ignored.
	 */
	public boolean _discoveryactive = false;

	public boolean _changesetup = false;
	/**
	 * Holds the profile checkbox state while the map view is off, so it can be restored when the
	 * map view is switched on again.
	 */
	public boolean _savestatusprofil = false;

	public LabelWrapper _start_udxlog_lbl = null;

	public PaneWrapper.ConcretePaneWrapper _pane_start = null;

	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public loc_service _loc_service = null;
	public b4xpages _b4xpages = null;
	public httputils2service _httputils2service = null;

public void  _getsavemode_fin(main._mymessage _mymessage1) throws Exception{
}
public void  _getdateiname_fin(main._mymessage _mymessage1) throws Exception{
}
public void  _syncdatein_fin() throws Exception{
}
public void  _getchangedjson_fin(main._mymessage _mymessage1) throws Exception{
}
/**
 * Any exception from closing the dialog is stored as the last exception and not rethrown.
 */
public String  _syncui_hide() throws Exception{
try { 
_syncdlg._close(_xui.DialogResponse_Cancel);
 } 
       catch (Exception e5) {
			ba.setLastException(e5); };
return "";
}
/**
 * Re-initializes the dialog on _root on every call, loads the "dlg_sync" layout into a 420×220 dip
 * panel, resets both bars to 0 and shows the dialog with empty button texts.
 */
public String  _syncui_show() throws Exception{
_syncdlg._initialize(ba,_root);
_pnlsync = _xui.CreatePanel(ba,"");
_pnlsync.SetLayoutAnimated(0,0.0,0.0,__c.DipToCurrent(420),__c.DipToCurrent(220));
_pnlsync.LoadLayout("dlg_sync",ba);
_pbtotal.setProgress(0);
_pbfile.setProgress(0);
_syncdlg._title = "Synchronisation";
_syncdlg._showcustom(_pnlsync,"","","");
return "";
}
public String  _take_loc_checkedchange(boolean _checked) throws Exception{
// Only checking triggers _loc_set; unchecking does nothing.
if (_checked) { 
_loc_set();
 };
return "";
}
public void  _tasktimeout(int _ms,boolean[] _stopme) throws Exception{
ResumableSub_TaskTimeout rsub = new ResumableSub_TaskTimeout(this,_ms,_stopme);
rsub.resume(ba, null);
}
/**
 * Validates the time field through _testtime. If the time is invalid, the field gets the given
 * paint as its background. If it is valid, the background is cleared and the start label and pane
 * are hidden.
 */
public String  _test_zeit(JFX.PaintWrapper _paint) throws Exception{
__c.LogImpl("01638401","Test_Zeit",0);
boolean _cc = _servicemodul._testtime(_lbl_zeit.getText());
__c.LogImpl("01638403",BA.ObjectToString(_cc),0);
if (_cc==__c.False) { 
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),_paint);
 }else {
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),
		(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Transparent));
_start_udxlog_lbl.setVisible(__c.False);
_pane_start.setVisible(__c.False);
 };
return "";
}
/**
 * Does nothing unless the top page's id is "mainpage". A pending date-format change from the setup
 * page is applied once and its flag cleared. When live time is on, the fields get the current UTC
 * time and date. The list-view countdown is then advanced.
 */
public String  _timer1_tick() throws Exception{
String _datum = "";
String _zeit = "";
int _i = 0;
if (_b4xpages._getmanager()._gettoppage().Id.equals("mainpage")) { 
if (_main._setuppage._varchangedateform==__c.True) { 
DateTime.setDateFormat(_main._setuppage._vardateformat);
_main._setuppage._varchangedateform = __c.False;
 };
if (_btn_updatetime.getChecked()==__c.True) { 
// current time and date without the time zone offset (UTC)
_zeit = DateTime.Time((long) (DateTime.getNow()-(DateTime.getTimeZoneOffset()*60*60*1000)));
_datum = DateTime.Date((long) (DateTime.getNow()-(DateTime.getTimeZoneOffset()*60*60*1000)));
// Fields are set only when the text differs, which avoids redundant UI updates on every tick.
if ((_lbl_zeit.getText()).equals(_zeit) == false) { 
_lbl_zeit.setText(_zeit);};
if ((_lbl_datum.getText()).equals(_datum) == false) { 
_lbl_datum.setText(_datum);};
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),"-fx-background-color","Transparent");
 };
// hide the list views whose counter reached 0, otherwise count down to 0
{
final int step18 = 1;
final int limit18 = (int) (_hidemap.getSize()-1);
// For an empty map the limit is -1 and the loop body never runs.
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))  ) {
// Values of 2 or more are left untouched here. A 1 becomes 0 on this tick, and that view is hidden
// on the next tick.
if ((double)(BA.ObjectToNumber(_hidemap.GetValueAt(_i)))<2) { 
if (0==BA.ObjectToNumber(_hidemap.GetValueAt(_i))) { 
switch (BA.switchObjectToInt(_hidemap.GetKeyAt(_i),(Object)("LV2"),(Object)("LVvb"),(Object)("LVzb"))) {
case 0: {
_listview1.setVisible(__c.False);
 break; }
case 1: {
_listview_vberg.setVisible(__c.False);
 break; }
case 2: {
_listview_zberg.setVisible(__c.False);
 break; }
}
;
 }else {
_hidemap.Put(_hidemap.GetKeyAt(_i),(Object)(0));
 };
 };
 }
};
 };
return "";
}
public void  _trackprogress(httpjob _j,boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public String  _udpdiscovery_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
String _msg = "";
// The payload is decoded as UTF-8 using only the packet's offset and length, and trimmed so
// trailing whitespace or newlines do not break the exact match below.
_msg = __c.BytesToString(_packet.getData(),_packet.getOffset(),_packet.getLength(),"UTF8").trim();
__c.LogImpl("07143428","UDP von "+_packet.getHostAddress()+": "+_msg,0);
if (_msg.equals("UDXLog_B4A_HERE_V1")==__c.False) { 
if (true) return "";};
if (_discoveryactive==__c.False) { 
if (true) return "";};
// On the first valid reply, the sender's address is stored, discovery is stopped, and the address
// is saved under key "IP_Rem" in "IP_Remote.udx" in the service folder. SucheServer_Fin is then
// queued with true and the address.
_discoveryfoundip = _packet.getHostAddress();
__c.LogImpl("07143436","==> B4A gefunden: "+_discoveryfoundip,0);
_discoveryactive = __c.False;
__c.File.WriteMap(_starter._pfad_service,"IP_Remote.udx",__c.createMap(new Object[] {(Object)("IP_Rem"),(Object)(_discoveryfoundip)}));
__c.CallSubDelayed3(ba,this,"SucheServer_Fin",(Object)(__c.True),(Object)(_discoveryfoundip));
return "";
}
public void  _updatefile(double _p,String _filename,String _counttext) throws Exception{
ResumableSub_UpdateFile rsub = new ResumableSub_UpdateFile(this,_p,_filename,_counttext);
rsub.resume(ba, null);
}
public String  _updatestate(boolean _connected) throws Exception{
__c.LogImpl("05701633","Update State...",0);
// The parameter shadows the field, so this explicit assignment is what stores the new state.
this._connected = _connected;
if (this._connected==__c.True) { 
_btnconnect.setText("Disconnect");
_lblstatus.setText("Connected");
_lblstatuscol.setTextColor(_fx.Colors.ARGB((int) (255),(int) (219),(int) (255),(int) (47)));
_lblstatuscol.setVisible(__c.True);
_checkalive.setEnabled(__c.True);
 }else {
_btnconnect.setText("Connect");
_lblstatus.setText("Disconnected");
_lblstatuscol.setVisible(__c.False);
_checkalive.setEnabled(__c.False);
// The check-connection flag is cleared only on disconnect; connecting leaves it as it was.
_varcheckconnection = __c.False;
 };
return "";
}
public void  _updatetotal(double _phasep) throws Exception{
ResumableSub_UpdateTotal rsub = new ResumableSub_UpdateTotal(this,_phasep);
rsub.resume(ba, null);
}
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
__c.LogImpl("07471105","view_Karte_CheckedChange: "+BA.ObjectToString(Boolean.valueOf(_checked)),0);
// The checkbox state is saved under "View" in the "OSM" setup map before any page change.
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View"),(Object)(_checked)}));
if (_checked) { 
// Showing the map page brings it to the front, which is why the main page is shown again right
// after.
_b4xpages._showpage("OSM_Page");
// bring the main page back to the front
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_view_profil.setEnabled(__c.True);
_view_profil.setChecked(_savestatusprofil);
_loc_service._setlocstatus();
 }else {
_savestatusprofil = _view_profil.getChecked();
// _changesetup is false only while the profile checkbox is changed here, so anything that reads it
// during that setChecked call sees false.
_changesetup = __c.False;
_view_profil.setChecked(__c.False);
_view_profil.setEnabled(__c.False);
_changesetup = __c.True;
_b4xpages._closepage(_main._page_osm_karte);
 };
return "";
}
}
