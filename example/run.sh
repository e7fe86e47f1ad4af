#!/usr/bin/env bash
# Builds the jar, serves it with this folder's files on 127.0.0.1 and runs the applet in
# IcedTea-Web's javaws; the web server stops when javaws ends.
cd "$(dirname "$0")/.." || exit 1
mvn -q -B -DskipTests package || exit 1
port=${PORT:-8765}
site=$(mktemp -d)
cp example/downloader.jnlp example/page.html target/applet.jar "$site"
python3 -m http.server "$port" --bind 127.0.0.1 --directory "$site" >/dev/null 2>&1 &
server=$!
trap 'kill $server; rm -rf "$site"' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do
	kill -0 $server 2>/dev/null || exit 1
	sleep 0.2
done
BROWSER=INTERNAL-HTML javaws -Xnofork -Xtrustall "http://127.0.0.1:$port/downloader.jnlp"
