package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public List _listeerr = null;
    public servicemodul _servicemodul = null;
    public starter _starter = null;

    public static class _sbw_liste {
        public boolean IsInitialized;

        public String ID;
        public String Datum;
        public String Zeit;
        public String Call;
        public String Band;
        public String Mode;
        public String vomBerg;
        public String zumBerg;
        public String Kommentar;

        public void Initialize() {
            IsInitialized = true;
            ID = "";
            Datum = "";
            Zeit = "";
            Call = "";
            Band = "";
            Mode = "";
            vomBerg = "";
            zumBerg = "";
            Kommentar = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Builds the report for one summit: for each of the ten bands, a header text plus calls and a
     * distinct-call count for both directions. Unmatched-band entries are appended to _listeerr,
     * which must be initialised.
     */
    public String[] _sbwgetdaten(List _liste, String _bergname, String _bergref) throws Exception {
        String _sband = "";
        String _mtxt1 = "";
        String _mtxt2 = "";

        BA.IterableList _listebands = Common.ArrayToList(new String[] {"2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm"});

        anywheresoftware.b4a.objects.collections.Map _txt_vomberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _txt_zumberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _ref_vomberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _ref_zumberg = new anywheresoftware.b4a.objects.collections.Map();

        _txt_vomberg.Initialize();
        _txt_zumberg.Initialize();
        _ref_vomberg.Initialize();
        _ref_zumberg.Initialize();

        for (int _bandnr = 0; _bandnr < _listebands.getSize(); _bandnr++) {

            _sband = BA.ObjectToString(_listebands.Get(_bandnr));

            // Vom Berg
            StringBuilderWrapper _txtvom = new StringBuilderWrapper();
            _txtvom.Initialize();
            _txt_vomberg.Put(_sband, _txtvom.getObject());

            // Zum Berg
            StringBuilderWrapper _txtzum = new StringBuilderWrapper();
            _txtzum.Initialize();
            _txt_zumberg.Put(_sband, _txtzum.getObject());

            // Vom Berg
            anywheresoftware.b4a.objects.collections.Map _refvom = new anywheresoftware.b4a.objects.collections.Map();
            _refvom.Initialize();
            _ref_vomberg.Put(_sband, _refvom.getObject());

            // Zum Berg
            anywheresoftware.b4a.objects.collections.Map _refzum = new anywheresoftware.b4a.objects.collections.Map();
            _refzum.Initialize();
            _ref_zumberg.Put(_sband, _refzum.getObject());

        }

        // Result layout: 40 slots, placed per band through _cpos below; every slot starts as "" so
        // a band with no entries still yields text rather than null.
        String[] array = new String[40];
        Arrays.fill(array, "");

        //Zerlegen
        String[] _zerlege1_array = new String[3];
        Arrays.fill(_zerlege1_array, "");

        //Zerlegen
        String[] _zerlege2_array = new String[3];
        Arrays.fill(_zerlege2_array, "");

        //Bergname
        if (_bergname.contains("/")) {

            // Only the first two parts of a name like "A/B" are used. Text after a second "/" is
            // ignored.
            _zerlege1_array = Regex.Split("/", _bergname);

        } else {

            _zerlege1_array[0] = _bergname;
            _zerlege1_array[1] = "";

        }

        //Bergreferenz
        if (_bergref.contains(",")) {

            // Same for the reference: "X,Y" gives two references to search for, and further parts
            // are ignored.
            _zerlege2_array = Regex.Split(",", _bergref);

        } else {

            _zerlege2_array[0] = _bergref;
            _zerlege2_array[1] = "";

        }

        // Names are lowercased and umlauts are spelled out, so "Höher" and "hoeher" compare equal.
        // Entry names are normalised the same way.
        String _gref1 = _zerlege1_array[0].toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
        String _gref2 = _zerlege1_array[1].toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");

        // References are only lowercased, since they carry no umlauts.
        String _zref1 = _zerlege2_array[0].toLowerCase();
        String _zref2 = _zerlege2_array[1].toLowerCase();

        //Leer ersetzen, sonst trifft contains("") immer zu
        if (_gref1.equals("")) _gref1 = "/#\\";

        if (_gref2.equals("")) _gref2 = "/#\\";

        if (_zref1.equals("")) _zref1 = "/#\\";

        if (_zref2.equals("")) _zref2 = "/#\\";

        //"Spezialbergauswahl"
        boolean _chklein = _gref1.contains("kleiner");
        boolean _chkcottaer = _gref1.contains("cottaer");
        boolean _chkhoher = _gref1.contains("hoher");

        for (int _lstcount = 0; _lstcount <= _liste.getSize() - 1; _lstcount++) {

            _sbw_liste _eintrag = (_sbw_liste) _liste.Get(_lstcount);

            String _vomtmp = _eintrag.vomBerg.toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
            String _zumtmp = _eintrag.zumBerg.toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");

            _sband = _eintrag.Band;

            // An empty band becomes "0" so it takes the frequency path and cannot count as a band
            // name.
            if (_sband.equals("")) _sband = "0";

            // A band without "m" is taken as a frequency and converted to a band name. Anything
            // still not in the band list ends up in _listeerr.
            if (Common.Not(_sband.contains("m"))) {

                _sband = servicemodul._qrg_band(_sband);

            }

            //Diese Spezialeinträge sollten umgemappt werden
            if (_sband.equals("1.25cm") || _sband.equals("1.2cm") || _sband.equals("1,25cm")) {

                _sband = "1,2cm";

            }

            _sband = _sband.trim();

            // Entries on bands outside the report are only collected as errors. They are counted
            // nowhere.
            if (_txt_vomberg.ContainsKey(_sband) == false) {

                //Nicht im Report, einfach nur in die Fehlerliste einfügen
                _listeerr.Add(_eintrag);

            }

            else {

                //Vom Berg
                if (_vomtmp.equals("") == false) {

                    boolean _chkfound = false;

                    //GMA-Referenz: über die Referenz vergleichen
                    if (servicemodul._ext_gma_ref(_vomtmp).equals("") == false) {

                        if (_vomtmp.contains(_zref1) || _vomtmp.contains(_zref2)) {

                            _chkfound = true;

                        }

                    }

                    //Sonst über die Bergbezeichnung vergleichen
                    else if (_vomtmp.contains(_gref1) || _vomtmp.contains(_gref2)) {

                        //Kleiner Berg nur, wenn er gesucht ist
                        if (_vomtmp.contains("kleiner") && Common.Not(_chklein)) {

                            _chkfound = false;

                        }

                        else if (_vomtmp.contains("cottaer") && Common.Not(_chkcottaer)) {

                            _chkfound = false;

                        }

                        //Hoher Berg nur, wenn er gesucht ist
                        else if (_vomtmp.contains("hoher")) {

                            if (_chkhoher) _chkfound = true;

                        }

                        else {

                            //Alle anderen Bergen
                            _chkfound = true;

                        }

                    }

                    if (_chkfound) {

                        StringBuilderWrapper _gtxt1 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_vomberg.Get(_sband));

                        // The header line is written only for the first matching entry of a band,
                        // so its date and time come from that entry.
                        if (_gtxt1.getLength() == 0) {

                            _mtxt1 = "vom Berg;" + Common.SmartStringFormatter("", _sband) + ";" + Common.SmartStringFormatter("", _bergname) + ";" + Common.SmartStringFormatter("", servicemodul._datumformatieren_sbw(_eintrag.Datum)) + ";" + Common.SmartStringFormatter("", _eintrag.Zeit) + ";";

                            _gtxt1.Append(_mtxt1);

                        }

                        anywheresoftware.b4a.objects.collections.Map _gliste1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_vomberg.Get(_sband));

                        //Über Dupe checken
                        _gliste1.Put(servicemodul._getcall(_eintrag.Call), _eintrag.Call);

                    }

                }

                //Zum Berg
                if (_zumtmp.equals("") == false) {

                    boolean _chkfound = false;

                    //GMA-Referenz: über die Referenz vergleichen
                    if (servicemodul._ext_gma_ref(_zumtmp).equals("") == false) {

                        if (_zumtmp.contains(_zref1) || _zumtmp.contains(_zref2)) {

                            _chkfound = true;

                        }

                    }

                    //Sonst über die Bergbezeichnung vergleichen
                    else if (_zumtmp.contains(_gref1) || _zumtmp.contains(_gref2)) {

                        //Kleiner Berg nur, wenn er gesucht ist
                        if (_zumtmp.contains("kleiner") && Common.Not(_chklein)) {

                            _chkfound = false;

                        }

                        else if (_zumtmp.contains("cottaer") && Common.Not(_chkcottaer)) {

                            _chkfound = false;

                        }

                        //Hoher Berg nur, wenn er gesucht ist
                        else if (_zumtmp.contains("hoher")) {

                            if (_chkhoher) _chkfound = true;

                        }

                        else {

                            //Alle anderen Bergen
                            _chkfound = true;

                        }

                    }

                    if (_chkfound) {

                        StringBuilderWrapper _gtxt2 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_zumberg.Get(_sband));

                        // Header only from the first matching entry, as above.
                        if (_gtxt2.getLength() == 0) {

                            _mtxt2 = "Zum Berg;" + Common.SmartStringFormatter("", _sband) + ";" + Common.SmartStringFormatter("", _bergname) + ";" + Common.SmartStringFormatter("", servicemodul._datumformatieren_sbw(_eintrag.Datum)) + ";" + Common.SmartStringFormatter("", _eintrag.Zeit) + ";";

                            _gtxt2.Append(_mtxt2);

                        }

                        anywheresoftware.b4a.objects.collections.Map _gliste2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_zumberg.Get(_sband));

                        //Über Dupe checken
                        _gliste2.Put(servicemodul._getcall(_eintrag.Call), _eintrag.Call);

                    }

                }

            }

        }

        Map _cpos = new Map();
        _cpos.Initialize();

        //Positionen im Ergebnis: Text vom Berg, Text zum Berg, Anzahl vom Berg, Anzahl zum Berg
        int[] _tmpa = new int[] {0, 4, 8, 12};

        _cpos.Put("2m", _tmpa);

        _tmpa = new int[] {1, 5, 9, 13};

        _cpos.Put("70cm", _tmpa);

        _tmpa = new int[] {2, 6, 10, 14};

        _cpos.Put("23cm", _tmpa);

        _tmpa = new int[] {3, 7, 11, 15};

        _cpos.Put("13cm", _tmpa);

        _tmpa = new int[] {18, 19, 16, 17};
        _cpos.Put("9cm", _tmpa);

        _tmpa = new int[] {22, 23, 20, 21};
        _cpos.Put("6cm", _tmpa);

        _tmpa = new int[] {26, 27, 24, 25};
        _cpos.Put("3cm", _tmpa);

        _tmpa = new int[] {30, 31, 28, 29};
        _cpos.Put("1,2cm", _tmpa);

        _tmpa = new int[] {34, 35, 32, 33};
        _cpos.Put("6mm", _tmpa);

        _tmpa = new int[] {38, 39, 36, 37};
        _cpos.Put("4mm", _tmpa);

        for (int _bandnr = 0; _bandnr < _listebands.getSize(); _bandnr++) {

            _sband = BA.ObjectToString(_listebands.Get(_bandnr));

            int[] _cposx = (int[]) (_cpos.Get(_sband));

            anywheresoftware.b4a.objects.collections.Map _gitemvom = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_vomberg.Get(_sband));
            anywheresoftware.b4a.objects.collections.Map _gitemzum = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_zumberg.Get(_sband));

            StringBuilderWrapper _gtxt1 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_vomberg.Get(_sband));

            StringBuilderWrapper _gtxt2 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_zumberg.Get(_sband));

            // The counts are the numbers of distinct base calls per band and direction.
            array[_cposx[2]] = BA.NumberToString(_gitemvom.getSize());

            array[_cposx[3]] = BA.NumberToString(_gitemzum.getSize());

            // The call list is added after the header. With no matches the text is only this list
            // part.
            _gtxt1.Append(_format_string(_gitemvom));

            _gtxt2.Append(_format_string(_gitemzum));

            array[_cposx[0]] = _gtxt1.ToString();
            array[_cposx[1]] = _gtxt2.ToString();

        }

        return array;
    }

    /**
     * Builds the Leaflet marker script for the map. Each item is a String array: 0 call, 1 lat, 2
     * lon, 3 count, optional 4 display name. In mode "270", 5 and 6 are per-direction counts.
     */
    public String _writekartemain(List _liste, String _dxclon, String _dxclat, String _vpmode270) throws Exception {
        String _qso = "";

        String _icon_m = "";

        String _callsign = "";

        StringBuilderWrapper _marker = new StringBuilderWrapper();

        String _icon1 = "";
        String _icon2 = "";

        Common.LogImpl("096403457","WriteKarteMain",0);

        _marker.Initialize();

        for (int _i = 0; _i <= _liste.getSize() - 1; _i++) {

            String[] _darray = (String[]) _liste.Get(_i);

            // In mode "270" the icon name is two halves, one per direction: b for none, y for 1-4,
            // r for exactly 5, g for more than 5. For example, counts 3 and 7 give "y_g".
            if (_vpmode270.equals("270")) {

                if (Double.parseDouble( _darray[3]) < 1) {

                    _icon1 = "b_";
                    _icon2 = "b";

                }

                else if (Double.parseDouble( _darray[3]) > 0) {

                    if (Double.parseDouble( _darray[5]) < 1) {

                        _icon1 = "b_";
                    }

                    else if (Double.parseDouble( _darray[5]) > 0 && Double.parseDouble( _darray[5]) < 5) {

                        _icon1 = "y_";

                    }

                    else if (_darray[5].equals(BA.NumberToString(5))) {

                        _icon1 = "r_";

                    }

                    else if (Double.parseDouble( _darray[5]) > 5) {

                        _icon1 = "g_";

                    }

                    else {

                        _icon1 = "multi";

                    }

                    if (Double.parseDouble( _darray[6]) < 1) {

                        _icon2 = "b";
                    }

                    else if (Double.parseDouble( _darray[6]) > 0 && Double.parseDouble(_darray[6]) < 5) {

                        _icon2 = "y";

                    }

                    else if (_darray[6].equals(BA.NumberToString(5))) {

                        _icon2 = "r";

                    }

                    else if (Double.parseDouble( _darray[6]) > 5) {

                        _icon2 = "g";

                    }

                    else {

                        _icon2 = "multi";

                    }

                }

                if (_icon1.equals("multi") || _icon2.equals("multi")) {

                    _icon_m = "multi";

                }

                else
                    _icon_m = _icon1 + _icon2;

            }

            else {

                if (Double.parseDouble( _darray[3]) < 1) {

                    _icon_m = "b_b";

                }

                else if (Double.parseDouble( _darray[3]) > 0 && Double.parseDouble( _darray[3]) < 5) {

                    _icon_m = "y_y";

                }

                else if (Double.parseDouble( _darray[3]) > 4 && Double.parseDouble( _darray[3]) < 6) {

                    _icon_m = "r_r";

                }

                else if (Double.parseDouble( _darray[3]) > 5) {

                    _icon_m = "g_g";

                }

                else {

                    _icon_m = "multi";

                }

            }

            //Anzeigename: Eintrag 4, sonst das Rufzeichen; Sonderzeichen für HTML und JavaScript maskieren
            String _callsign1 = "";

            if (_darray.length > 4 && _darray[4] != null) _callsign1 = _maskiere_popuptext(_darray[4]);

            if (_callsign1.trim().equals("")) _callsign1 = _maskiere_popuptext(_darray[0]);

            if (_vpmode270.equals("270")) {

                _callsign = Common.SmartStringFormatter("", _darray[0]) + ", " + Common.SmartStringFormatter("", _darray[5]) + "/" + Common.SmartStringFormatter("", _darray[6]) + " QSOs";

            }

            else
                _callsign = Common.SmartStringFormatter("", _darray[0]) + ", " + Common.SmartStringFormatter("", _darray[3]) + " QSOs";

            _callsign = _maskiere_popuptext(_callsign);

            // Latitude and longitude are inserted without quotes, so they must already be numeric
            // text.
            _qso = "    L.marker([" + Common.SmartStringFormatter("", _darray[1]) + ", " + Common.SmartStringFormatter("", _darray[2]) + "], {icon: " + Common.SmartStringFormatter("", _icon_m) + "})" + ".bindPopup(\"<br><strong>" + Common.SmartStringFormatter("", _callsign1) + "</strong><br>" + Common.SmartStringFormatter("", _callsign) + "\")" + ".addTo(markersLayer);" + "\n";

            _marker.Append(_qso);

        }
        _marker.Append(starter._karte_html_ende_1);

        // The template's AvgLat and AvgLon placeholders are replaced with the given centre.
        _qso = starter._karte_html_ende_2.replace("AvgLat",_dxclat).replace("AvgLon",_dxclon);
        _marker.Append(_qso);

        return _marker.ToString();
    }

    /**
     * Escapes text for an HTML fragment inside a double-quoted JavaScript literal. For example,
     * "a<b\"" becomes "a&lt;b&quot;".
     */
    private static String _maskiere_popuptext(String _text) {
        StringBuilder _sb = new StringBuilder(_text.length());
        for (int _k = 0; _k < _text.length(); _k++) {
            char _c = _text.charAt(_k);
            switch (_c) {
                case '&': _sb.append("&amp;"); break;
                case '<': _sb.append("&lt;"); break;
                case '>': _sb.append("&gt;"); break;
                case '"': _sb.append("&quot;"); break;
                case '\'': _sb.append("&#39;"); break;
                case '\\': _sb.append("&#92;"); break;
                default:
                    // Control characters and U+2028/U+2029 would end or break the JavaScript
                    // string, so they become numeric entities, e.g. a tab becomes "&#9;".
                    if (_c < 0x20 || (int) _c == 0x2028 || (int) _c == 0x2029) {
                        _sb.append("&#").append((int) _c).append(';');
                    } else {
                        _sb.append(_c);
                    }
            }
        }
        return _sb.toString();
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // The sender is stored first so the called sub can read it.
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) _args[0]);
        }
        if (BA.fastSubCompare(_sub, "BTN_SBW_AKTJAHR_CLICK")) {
            return _btn_sbw_aktjahr_click();
        }
        // Subs not listed here are reported as not found to the caller.
        return BA.SubDelegator.SubNotFound;
    }
}
