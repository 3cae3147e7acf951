#!/bin/sh
# Stand-in for the event servers (not the real service): starts stubs/server/EventServer.java in the background.
# Makes target/server/keystore.jks and truststore.jks (password changeit) when missing, writes the pid to
# target/server/pid, logs to target/server/server.log and waits until the server answers.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target/server
if [ ! -f target/server/keystore.jks ] || [ ! -f target/server/truststore.jks ]; then
	rm -f target/server/keystore.jks target/server/truststore.jks target/server/server.cer
	keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
		-dname "CN=manage.events.example" \
		-ext "SAN=dns:manage.events.example,dns:manage.eventplanner.example,dns:push.events.example" \
		-keystore target/server/keystore.jks -storetype JKS -storepass changeit -keypass changeit >/dev/null 2>&1
	keytool -exportcert -rfc -alias server -keystore target/server/keystore.jks -storepass changeit \
		-file target/server/server.cer >/dev/null 2>&1
	keytool -importcert -noprompt -alias server -file target/server/server.cer \
		-keystore target/server/truststore.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi
if [ -f target/server/pid ] && kill -0 "$(cat target/server/pid)" 2>/dev/null; then
	echo "event server stand-in already running (pid $(cat target/server/pid))"
	exit 0
fi
nohup java stubs/server/EventServer.java stubs/server/data target/server/keystore.jks \
	> target/server/server.log 2>&1 &
echo $! > target/server/pid
i=0
until curl -s -o /dev/null http://127.0.0.1/xml/config.xml?event_id=158; do
	i=$((i + 1))
	if [ $i -ge 60 ] || ! kill -0 "$(cat target/server/pid)" 2>/dev/null; then
		echo "event server stand-in did not start, see target/server/server.log" >&2
		exit 1
	fi
	sleep 1
done
echo "event server stand-in running (pid $(cat target/server/pid))"
