package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import java.util.Arrays;

public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;

public String  _sbw_statistik_neu(anywheresoftware.b4a.objects.collections.Map _statistik,anywheresoftware.b4a.objects.collections.Map _statistik_qsl_etc) throws Exception{
int _spaltenbreite = 0;
StringBuilderWrapper _html_output = null;
String[] _aktuelle_zeile = null;
String[] _y0aktuelle_zeile = null;
String[] _cqdx_liste = null;
String[] _popuptext_zeile = null;
String[] _y0popuptext_zeile = null;
String[] _cqdx_popuptext = null;
String[] _cqdx_werte = null;
int _zaehlerb1 = 0;
String[] _spalten = null;
String[] _y0spalten = null;
String[] _popup_1_alt = null;
String[] _popup_2_alt = null;
String[] _spalten_cqdx = null;
String[] _cqdx_popup = null;
int _a = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("095944705","SBW_Statistik_Neu",0);
// the mountains are spread over three table columns
_spaltenbreite = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_statistik.getSize()/(double)3));
_html_output = new StringBuilderWrapper();
_html_output.Initialize();
_html_output.Append("\n"+"                <!DOCTYPE html>\n"+"                <html>\n"+"                <head>\n"+"                <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">\n"+"\n"+"                <style Type=\"text/css\">\n"+"                /* --- Standards setzen --- */\n"+"                body {font-family:Arial, sans-serif; font-size:14px; background-color:#ffffff; color:#000000}\n"+"                \n"+"                /* --- Linkfarben --- */\n"+"                a {color: #000000}\n"+"                \n"+"                /* Linfarbe für X überschreiben */\n"+"                a.a-x {color: #ffffff}\n"+"                \n"+"                /* --- Tabellenkopfbreite --- */\n"+"                th {width: 30px}\n"+"                \n"+"                /* Tabellenkopf Text mittig */\n"+"                .tg .tg-031e{text-align:center}\n"+"                \n"+"                .tg {border-collapse:collapse; border-spacing:0}\n"+"                .tg td{padding:5px 5px; border-style:solid; border-width:1px; overflow:hidden; word-break:normal; white-space:nowrap}\n"+"                .tg th{font-weight: normal; padding:5px 5px; border-style:solid; border-width:1px; overflow:hidden; word-break:normal; white-space:nowrap}\n"+"                \n"+"                .tg .tg-hy62 {background-color:#c0c0c0}\n"+"                .tg .tg--    {text-align:center}\n"+"                .tg .tg-X    {text-align:center; background-color:#000000}\n"+"                .tg .tg-1    {text-align:center; background-color:#fe0000}\n"+"                .tg .tg-2    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-3    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-4    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-5    {text-align:center; background-color:#9aff99}\n"+"                </style>\n"+"                \n"+"\n"+"                <script language=\"JavaScript\">\n"+"                function popup(sitedata) {\n"+"                w=200;\n"+"                h=100;\n"+"                x=screen.availWidth/2-w/2;\n"+"                y=screen.availHeight/2-h/2;\n"+"                var popupWindow=window.open('','','width='+w+',height='+h+',left='+x+',top='+y+',screenX='+x+',screenY='+y);\n"+"                popupWindow.document.write('<html><head></head><body><b>Gearbeitete Rufzeichen:</b></br>'+sitedata+'</br></br><button onclick=\"javascript:self.close()\">Close</button></br>(Button funktioniert leider nur im Browser, nicht im UDXLog WebView)</body></html>');\n"+"                }\n"+"                </script>\n"+"                \n"+"                </head>\n"+"                \n"+"                <body>\n"+"\n"+"                <table class=\"tg\">\n"+"                <tr>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                </tr>\n"+"                <tr>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                </tr>");
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step86 = 1;
final int limit86 = (int) (_spaltenbreite-1);
_a = (int) (0) ;
for (;_a <= limit86 ;_a = _a + step86 ) {
_aktuelle_zeile = (String[])(_statistik.GetValueAt(_a));
_y0aktuelle_zeile = (String[])(_statistik.GetValueAt((int) (_a+_spaltenbreite)));
_popuptext_zeile = (String[])(_statistik_qsl_etc.GetValueAt(_a));
_y0popuptext_zeile = (String[])(_statistik_qsl_etc.GetValueAt((int) (_a+_spaltenbreite)));
// the third column may have fewer entries; empty cells are written then
_cqdx_liste = new String[11];
Arrays.fill(_cqdx_liste, "");
try {
if ((_a+_spaltenbreite*2)<_statistik.getSize()) { 
_cqdx_liste[(int) (10)] = BA.ObjectToString(_statistik.GetKeyAt((int) (_a+_spaltenbreite*2)));
_cqdx_werte = (String[])(_statistik.GetValueAt((int) (_a+_spaltenbreite*2)));
{
final int step91 = 1;
final int limit91 = (int) (_cqdx_werte.length-1);
_zaehlerb1 = (int) (0) ;
for (;_zaehlerb1 <= limit91 ;_zaehlerb1 = _zaehlerb1 + step91 ) {
_cqdx_liste[(int) (_zaehlerb1)] = _cqdx_werte[_zaehlerb1];
 }
};
_cqdx_popuptext = (String[])(_statistik_qsl_etc.GetValueAt((int) (_a+_spaltenbreite*2)));
 };
} 
       catch (Exception e50) {
			ba.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("095944854","Error aufgetreten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("095944855",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_spalten = _aktuelle_zeile;
_y0spalten = _y0aktuelle_zeile;
_popup_1_alt = _popuptext_zeile;
_popup_2_alt = _y0popuptext_zeile;
_spalten_cqdx = _cqdx_liste;
_cqdx_popup = _cqdx_popuptext;
// first column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"  <tr>"+"\n"+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.GetKeyAt(_a))+"</td>"+"\n"+"                <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (0)])+"</td>");
if ((_spalten[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (1)])+"</td>");
if ((_spalten[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (2)])+"</td>");
if ((_spalten[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (3)])+"</td>");
if ((_spalten[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"</td>");
 };
// second column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.GetKeyAt((int) (_a+_spaltenbreite)))+"</td>"+"\n"+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (0)])+"</td>");
if ((_y0spalten[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                               <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (1)])+"</td>");
if ((_y0spalten[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (2)])+"</td>");
if ((_y0spalten[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (3)])+"</td>");
if ((_y0spalten[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"</td>");
 };
// third column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (10)])+"</td>"+"\n"+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (0)])+"</td>");
if ((_spalten_cqdx[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                               <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (1)])+"</td>");
if ((_spalten_cqdx[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                   <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (2)])+"</td>");
if ((_spalten_cqdx[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                   <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (3)])+"</td>");
if ((_spalten_cqdx[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"  </tr>");
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
_html_output.Append("  </table>\n"+"</body>\n"+"</html>");
return _html_output.ToString();
}
}
