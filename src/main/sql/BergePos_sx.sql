-- Summit positions: table Berge (Berg = reference, Cmt = name, Loc = locator, Ele = height in m).
-- Source of src/main/resources/Files/BergePos_sx.db. Rebuild from the repository root with:
--   rm -f src/main/resources/Files/BergePos_sx.db && python3 -c "import sqlite3; sqlite3.connect('src/main/resources/Files/BergePos_sx.db').executescript(open('src/main/sql/BergePos_sx.sql', encoding='utf-8').read())"
BEGIN;
CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text);
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (1, 'DM/SX-001', '50.4289', '12.9544', 'Fichtelberg', 'JO60LK', '1215');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (2, 'DM/SX-002', '50.4447', '12.6525', 'Auersberg', 'JO60HK', '1019');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (3, 'DM/SX-003', '50.7550', '13.7430', 'Kahleberg', 'JO60US', '905');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (4, 'DM/SX-004', '50.5811', '13.0453', 'Pöhlberg', 'JO60MN', '832');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (5, 'DM/SX-005', '50.7631', '13.7889', 'Geisingberg', 'JO60VS', '824');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (6, 'DM/SX-006', '50.5403', '12.9131', 'Scheibenberg', 'JO60KM', '807');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (7, 'DM/SX-007', '50.8486', '14.6481', 'Lausche', 'JO70HU', '793');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (8, 'DM/SX-008', '51.0614', '14.2278', 'Valtenberg', 'JO71CB', '587');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (9, 'DM/SX-009', '51.1183', '14.5353', 'Czorneboh', 'JO71GC', '561');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (10, 'DM/SX-010', '51.0969', '14.6781', 'Löbauer Berg', 'JO71IC', '447');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (11, 'DM/SX-011', '50.9319', '14.0861', 'Lilienstein', 'JO70BW', '415');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (12, 'DM/SX-012', '51.0336', '12.7972', 'Rochlitzer Berg', 'JO61JA', '353');
INSERT INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (13, 'DM/SX-013', '51.2733', '13.0086', 'Collmberg', 'JO61MG', '312');
COMMIT;
