-- Trig point references and their station names: table Ref_St; table log is recreated by the billing page.
-- Source of src/main/resources/Files/tpsx.db. Rebuild from the repository root with:
--   rm -f src/main/resources/Files/tpsx.db && python3 -c "import sqlite3; sqlite3.connect('src/main/resources/Files/tpsx.db').executescript(open('src/main/sql/tpsx.sql', encoding='utf-8').read())"
BEGIN;
CREATE TABLE Ref_St (Ref TEXT, Station TEXT);
CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, vTP TEXT, zTP TEXT);
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-001', 'Collmberg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-002', 'Rochlitzer Berg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-003', 'Valtenberg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-004', 'Czorneboh');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-005', 'Löbauer Berg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-006', 'Kahleberg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-007', 'Fichtelberg');
INSERT INTO Ref_St (Ref, Station) VALUES ('TPSX-008', 'Pöhlberg');
COMMIT;
