#!/bin/sh
# Starts the stand-in backend (stubs/server) and the host example, which runs the app in Robolectric
# and reads commands from standard input (see README). SERVER=off starts the app without the backend.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt </dev/null
CP=target/test-classes:target/classes:$(cat target/cp-test.txt):target/monitor/monitor-1.8.0/classes.jar
PORT=${PORT:-8800}
if [ "$SERVER" != off ]; then
	java -cp "$CP" server.BackendServer "$PORT" </dev/null &
	trap 'kill $!' EXIT
fi
java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
	"-Dcar.api.base=http://127.0.0.1:$PORT/car_api/index?" com.quaveren.activity.HostExample
