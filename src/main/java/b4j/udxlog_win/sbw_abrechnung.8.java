package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;
import java.util.Arrays;

public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public String _sbw_jahr = "";
    public dbutils _dbutils = null;
    public starter _starter = null;

    public void _sql_sbw_nonquerycomplete(boolean _success) throws Exception { }

    public void _gentpsx_fin() throws Exception { }

    public void _gen_karte_sbw_fin(boolean _success) throws Exception { }

    /**
     * Builds the SBW statistics as a text table with three column groups of mountains.
     */
    public String _sbw_statistik(anywheresoftware.b4a.objects.collections.Map _daten) throws Exception {
        // Builds three column groups side by side: keys 0..j-1 on the left, j..2j-1 in the middle,
        // and 2j onward on the right. Each value is a String array of at least 9 entries.
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sbb = null;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sbb3 = null;
        int[] _si = null;
        int _j = 0;
        String _k = "";
        int _s = 0;
        String[] _t1 = null;
        int _i = 0;
        String _k1 = "";
        String _k2 = "";
        String _k3 = "";
        String[] _t2 = null;

        anywheresoftware.b4a.keywords.Common.LogImpl("096010241", "SBW_Statistik", 0);
        _si = new int[3];
        // Rows per column group is the ceiling of a third of the entries, plus one. For example,
        // 10 entries give ceil(3.33)+1 = 5 rows. The groups then start at keys 0, 5 and 10, and
        // the third group holds only key 10.
        _j = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_daten.getSize() / (double) 3) + 1);
        // column widths of the three key columns
        {
            final int step117 = 1;
            final int limit117 = (int) (_j - 1);
            for (_s = (int) (0) ; (step117 > 0 && _s <= limit117) || (step117 < 0 && _s >= limit117); _s = ((int)(0 + _s + step117)) ) {
                _k = BA.ObjectToString(_daten.GetKeyAt(_s));
                _si[0] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[0], _k.length()));
                _k = BA.ObjectToString(_daten.GetKeyAt(_s + _j));
                _si[1] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[1], _k.length()));
                if ((_s + (_j * 2)) < _daten.getSize()) {
                    _k = BA.ObjectToString(_daten.GetKeyAt(_s + (_j * 2)));
                    _si[2] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[2], _k.length()));
                };
            };
        };
        _sbb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sbb3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sbb.Initialize();
        _sbb3.Initialize();
        _t1 = new String[0];
        Arrays.fill(_t1, "");
        // These are border and header templates. A prefix of width+1 characters gives the corner
        // or bar plus the key column, so each key width must stay below the template length. The
        // remaining entries are the fixed band headers, with a B and a T column per band.
        _t1 = new String[]{"|                                                                                                       ","|Berg                                                                                                   ",
                "+-----+-----+-----+-----","|2m   |70cm |23cm |13cm ","|B |T |B |T |B |T |B |T ","+--+--+--+--+--+--+--+--",
                "+--------------------------------------------------------------------------------------------------------"};
        // These four lines are the top rule, the band names, the B/T labels and the rule under the
        // header. Each line repeats the same segment for all three groups.
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[0]+1))).Append(_t1[2]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[1]+1))).Append(_t1[2]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[2]+1))).Append(_t1[2]).Append("+").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[0]+1))).Append(_t1[3]);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[1]+1))).Append(_t1[3]);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[2]+1))).Append(_t1[3]).Append("|").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[0]+1))).Append(_t1[4]);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[1]+1))).Append(_t1[4]);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[2]+1))).Append(_t1[4]).Append("|").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[0]+1))).Append(_t1[5]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[1]+1))).Append(_t1[5]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[2]+1))).Append(_t1[5]).Append("+").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        {
            final int step139 = 1;
            final int limit139 = (int) (_j - 1);
            for (_i = (int) (0) ; (step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139); _i = ((int)(0 + _i + step139)) ) {
                // The builder is cleared per row, so each appended line holds exactly one table
                // row.
                _sbb.Initialize();
                // The key is padded with spaces and then cut to the column width. This aligns
                // short keys, and the padding must be at least as long as the widest key.
                _k1 = BA.ObjectToString(_daten.GetKeyAt(_i)) + "                                                               ";
                _t2 = (String[])(_daten.GetValueAt(_i));
                _sbb.Append("|").Append(_k1.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[0],_k1.length())))).Append("|");
                // Values are written in the order 0,5,1,6,2,7,3,8. This pairs entry n with entry
                // n+5 under the B and T headers of each band (2m, 70cm, 23cm, 13cm).
                _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" ");
                _k2 = BA.ObjectToString(_daten.GetKeyAt(_i + _j)) + "                                                      ";
                _t2 = (String[])(_daten.GetValueAt(_i + _j));
                _sbb.Append("|").Append(_k2.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[1],_k2.length())))).Append("|");
                _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" ");
                // The last rows can lack a third group. In that case only the closing bar is
                // written, so those rows end shorter than the full rows.
                if ((_i + (_j * 2)) < _daten.getSize()) {
                    _k3 = BA.ObjectToString(_daten.GetKeyAt(_i + (_j * 2))) + "                                                           ";
                    _t2 = (String[])(_daten.GetValueAt(_i + (_j * 2)));
                    _sbb.Append("|").Append(_k3.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[2],_k3.length())))).Append("|");
                    _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" |");
                }else {
                    _sbb.Append("|");
                };
                _sbb3.Append(_sbb.ToString()).Append(anywheresoftware.b4a.keywords.Common.CRLF);
            };
        };
        // The result is the header lines followed by j body rows, each ending in CRLF.
        return _sbb3.ToString();
    }

    /**
     * Writes the statistics into the Statistik database, recreating its tables.
     */
    public String _sbw_statistik_db(anywheresoftware.b4a.objects.collections.Map _daten, anywheresoftware.b4a.objects.collections.Map _spezial) throws Exception {
        SQL _db = null;
        int _i = 0;
        String[] _t = null;
        int _s1 = 0;
        String[] _value = null;
        String[] _valuespezi = null;

        anywheresoftware.b4a.keywords.Common.LogImpl("096075777", "SBW_Statistik_DB", 0);
        anywheresoftware.b4a.keywords.Common.LogImpl("096075778", starter._pfad_karten, 0);
        try {
            _db = new SQL();
            // The Statistik.db database is created in the map folder if it does not exist. The
            // three tables are dropped and rebuilt on every call, so earlier contents are lost.
            _db.InitializeSQLite(starter._pfad_karten,"Statistik.db",(boolean) (true));
            dbutils._droptable(_db, "TimeStamp");
            dbutils._droptable(_db, "StatistikZum");
            dbutils._droptable(_db, "StatistikVom");
            _db.ExecNonQuery("CREATE TABLE TimeStamp (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT)");
            _db.ExecNonQuery2("INSERT INTO TimeStamp (id, Datum, Zeit) VALUES (?,?,?)",
                    anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),
                    (Object)(DateTime.Date(DateTime.getNow())),
                    (Object)(DateTime.Time(DateTime.getNow()))}));
            // Row 2 stores the year in the date column, together with the formatted time of
            // instant 1 ms. Row 1 holds the current date and time.
            _db.ExecNonQuery2("INSERT INTO TimeStamp (id, Datum, Zeit) VALUES (?,?,?)",
                    anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(2),
                    (Object)(_sbw_jahr),(Object)(DateTime.Time(1L))}));
            _db.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT PRIMARY KEY, m2 TEXT, cm70 TEXT, cm23 TEXT, cm13 TEXT,m2_Calls TEXT, cm70_Calls TEXT, cm23_Calls TEXT, cm13_Calls TEXT)");
            _db.ExecNonQuery("CREATE TABLE StatistikVom (Berg TEXT PRIMARY KEY, m2 TEXT, cm70 TEXT, cm23 TEXT, cm13 TEXT,m2_Calls TEXT, cm70_Calls TEXT, cm23_Calls TEXT, cm13_Calls TEXT)");
        } catch (Exception e13) {
            ba.setLastException(e13);
            anywheresoftware.b4a.keywords.Common.LogImpl("096075802", "Fehler bei Statistik DB", 0);
            anywheresoftware.b4a.keywords.Common.LogImpl("096075803", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
        }
        {
            final int step26 = 1;
            final int limit26 = _daten.getSize() - 1;
            for (_s1 = (int) (0) ; (step26 > 0 && _s1 <= limit26) || (step26 < 0 && _s1 >= limit26); _s1 = ((int)(0 + _s1 + step26)) ) {
                try {
                    // Only slots 5 to 8 are filled. Slots 0 to 4 stay empty strings.
                    _t = new String[9];
                    Arrays.fill(_t, "");
                    {
                        final int step29 = 1;
                        final int limit29 = (int) (8);
                        for (_i = (int) (5) ; (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29)) ) {
                            _value = (String[])(_daten.GetValueAt(_s1));
                            // _spezial is read by the same position as _daten, so both maps must
                            // list the mountains in the same order and with at least as many
                            // entries.
                            _valuespezi = (String[])(_spezial.GetValueAt(_s1));
                            // "-" and "X" are kept, numbers are stored as 6 minus the value
                            switch (BA.switchObjectToInt(_value[_i].toUpperCase(),"-","X")) {
                                case 0: {
                                    _t[_i] = "-";
                                    break;
                                }
                                case 1: {
                                    _t[_i] = "X";
                                    break;
                                }
                                default: {
                                    _t[_i] = BA.NumberToString(6-(double)(Double.parseDouble(_value[_i])));
                                    break;
                                }
                            }
                            ;
                        };
                    };
                } catch (Exception e26) {
                    ba.setLastException(e26);
                    anywheresoftware.b4a.keywords.Common.LogImpl("096075825", "Fehler bei Statistik DB", 0);
                    anywheresoftware.b4a.keywords.Common.LogImpl("096075826", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
                }
                // The key is inserted as primary key Berg. A duplicate key makes this insert
                // throw, and that exception is not caught here. The four *_Calls columns take
                // slots 5 to 8 of the _spezial entry unchanged.
                _db.ExecNonQuery2("INSERT INTO StatistikZum VALUES (?,?,?,?,?,?,?,?,?)",
                        anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_daten.GetKeyAt(_s1),
                        (Object)(_t[5]),(Object)(_t[6]),(Object)(_t[7]),(Object)(_t[8]),(Object)(_valuespezi[5]),(Object)(_valuespezi[6]),
                        (Object)(_valuespezi[7]),(Object)(_valuespezi[8])}));
            };
        };
        _db.Close();
        // The method always returns an empty string. Failures are reported only through the log.
        return "";
    }
}
