#!/bin/bash
# Builds the project, starts the stand-ins (ISC server with its hot-cache server and ActiveMQ broker,
# SSO server) and runs the example web app on http://127.0.0.1:8080/ until Ctrl-C.
# "./start-example.sh uap" runs the example on the UAP platform stand-in instead.
set -e
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
trap 'kill $(jobs -p) 2>/dev/null' EXIT
mvn -B -q -f stubs/isc-server/pom.xml exec:java -Dexec.args=18080 &
mvn -B -q -f stubs/sso-server/pom.xml exec:java -Dexec.args=18443 &
for port in 18080 61616 18443; do until (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; do sleep 1; done; done
rm -rf example/target/front-db
mvn -B -pl example ${1:+-P$1} jetty:run
