#!/bin/sh
# Starts the stand-in backend (stubs/server) and the host example, which runs the app in Robolectric
# and reads commands from standard input (see README). SERVER=off starts the app without the backend.
set -e
cd "$(dirname "$0")"
.ci/packages </dev/null
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt </dev/null
CP=target/test-classes:target/classes:$(cat target/cp-test.txt):target/monitor/monitor-1.8.0/classes.jar
PORT=${PORT:-8800}
OUTSIDE_PORT=$((PORT + 100)) # the backend's stand-in for the internet outside (the app's connection check)
if [ "$SERVER" != off ]; then
	java -cp "$CP" server.BackendServer "$PORT" "$OUTSIDE_PORT" </dev/null &
	trap 'kill $!' EXIT
fi
java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true \
	"-Dcar.api.base=http://127.0.0.1:$PORT/car_api/index?" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$OUTSIDE_PORT \
	"-Dcar.speed.url=http://127.0.0.1:$PORT/pic/8f8e9a1b61044bdda0a188a1ad9d79bc.jpg" \
	com.quaveren.activity.HostExample
