#!/bin/sh
# Stand-in for the outside web servers (stubs/java/webstub/WebStub.java; its data in this folder).
# Makes, in WORK (default target/webstub), what points a program at it: the server key (server.p12),
# a trust store holding its self-signed certificate (truststore.p12, no password) and a hosts file
# mapping the servers' names to 127.0.0.1. "prepare" stops there (the build runs that); otherwise it
# installs Leaflet with npm into this folder and runs the server on 127.0.0.1 ports 80 and 443 (root).
#   sh stubs/web/start.sh [prepare] [WORK]
set -e
web=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$web/../.." && pwd)
mode=run
if [ "$1" = prepare ]; then mode=prepare; shift; fi
work=${1:-$root/target/webstub}
mkdir -p "$work"
work=$(cd "$work" && pwd)
bin=${JAVA_HOME:+$JAVA_HOME/bin/}
# as the program spells them (the JDK's hosts file lookup is case sensitive)
names="refs.example www.gma.rocks www.eQSL.cc www.eqsl.cc update-server.example downloads.example tile.openstreetmap.de
 a.tile.openstreetmap.org b.tile.openstreetmap.org c.tile.openstreetmap.org unpkg.com www.openstreetmap.org"
if [ ! -f "$work/server.p12" ] || [ ! -f "$work/truststore.p12" ]; then
  rm -f "$work/server.p12" "$work/truststore.p12" "$work/server.cer"
  san=$(for n in $names; do echo "dns:$n"; done | tr 'A-Z' 'a-z' | sort -u | paste -sd, -)
  "${bin}keytool" -genkeypair -alias webstub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=web stand-in" \
    -ext "SAN=$san" -keystore "$work/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >>"$work/keytool.log" 2>&1
  "${bin}keytool" -exportcert -rfc -alias webstub -keystore "$work/server.p12" -storepass changeit -file "$work/server.cer" >>"$work/keytool.log" 2>&1
  # without store password: -Djavax.net.ssl.trustStore alone is enough to read it
  "${bin}keytool" -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE -importcert \
    -noprompt -alias webstub -file "$work/server.cer" -keystore "$work/truststore.p12" -storetype PKCS12 -storepass changeit >>"$work/keytool.log" 2>&1
fi
{
  echo "# made by stubs/web/start.sh: these names are the web stand-in on this machine"
  echo "127.0.0.1 localhost $(uname -n)"
  for n in $names; do echo "127.0.0.1 $n"; done
} > "$work/hosts"
[ "$mode" = prepare ] && exit 0
if [ ! -f "$web/node_modules/leaflet/dist/leaflet.js" ]; then
  npm install --prefix "$web" --no-save --no-package-lock leaflet@1.9.4
fi
"${bin}javac" -nowarn -d "$work/classes" "$root/stubs/java/webstub/WebStub.java"
exec "${bin}java" -cp "$work/classes" webstub.WebStub "$web" "$work"
