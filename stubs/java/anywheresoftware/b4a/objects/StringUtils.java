/*
 * Stand-in for the B4J runtime's StringUtils, written from this program's calls: LoadCSV reads a
 * UTF-8 text file into a List of String[] rows. Fields may be quoted with "..." ("" is a quote);
 * empty lines are skipped.
 */
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class StringUtils {
	public List LoadCSV(String dir, String fileName, char separator) throws Exception {
		String text = File.ReadString(dir, fileName);
		List rows = new List();
		rows.Initialize();
		ArrayList<String> row = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false, lineHasData = false;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (quoted) {
				if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"')
					quoted = false;
				else
					field.append(c);
			} else if (c == '"') {
				quoted = true;
				lineHasData = true;
			} else if (c == separator) {
				row.add(field.toString());
				field.setLength(0);
				lineHasData = true;
			} else if (c == '\n' || c == '\r') {
				if (lineHasData || field.length() > 0) {
					row.add(field.toString());
					rows.Add(row.toArray(new String[0]));
				}
				row = new ArrayList<String>();
				field.setLength(0);
				lineHasData = false;
			} else
				field.append(c);
		}
		return rows;
	}
}
