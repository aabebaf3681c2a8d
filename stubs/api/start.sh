#!/usr/bin/env bash
# Starts the API stand-in (ApiServer.java) in the background on 127.0.0.1:80 and :443, as root.
# Usage: bash stubs/api/start.sh [output folder, default target/api] [data file]
# Makes, in the output folder, a self-signed certificate for the app's two API host names
# (server.p12) and a truststore holding it (truststore.p12, password changeit) for the app's JVM,
# which also takes stubs/api/hosts as its hosts file; it ends a stand-in that it started before.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/api}
data=${2:-$here/data.tsv}
mkdir -p "$out"
if [ ! -f "$out/truststore.p12" ]; then
    rm -f "$out/server.p12"
    keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 365 -dname CN=statusapi.example \
        -ext SAN=dns:api.status-app.example,dns:statusapi.example \
        -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias api -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
    keytool -importcert -noprompt -alias api -file "$out/server.cer" \
        -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
fi
if [ -f "$out/server.pid" ]; then
    kill "$(cat "$out/server.pid")" 2>/dev/null && sleep 1 || true
fi
nohup java "$here/ApiServer.java" "$out/server.p12" "$data" > "$out/server.log" 2>&1 < /dev/null &
echo $! > "$out/server.pid"
for _ in $(seq 100); do
    if grep -q listening "$out/server.log"; then
        exit 0
    fi
    kill -0 "$(cat "$out/server.pid")" 2>/dev/null || break
    sleep 0.2
done
cat "$out/server.log"
exit 1
