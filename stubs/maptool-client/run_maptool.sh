#!/bin/sh
# Starts the Map Tool stand-in (stubs/maptool-client) the way the console starts its Map Tool:
# QtProgramController runs <working directory>/bin/run_maptool.sh BIN_FOLDER --map-port=.. --communication-port=..
# and so on. Link this file there (ln -s .../stubs/maptool-client/run_maptool.sh bin/run_maptool.sh).
# The stand-in asks for all data (RequestData), as the Map Tool does when it starts, and writes what it
# receives to ${MAPTOOL_CLIENT_LOG:-/tmp/maptool-client.log}. Commands appended to the file named by
# MAPTOOL_CLIENT_INPUT (one "Command {json}" a line) go to the console while it runs.
here=$(dirname "$(readlink -f "$0")")
shift
# the JDK the console runs on (the stand-in is built for it), else the one on the path
java=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -n 1)/bin/java
[ -x "$java" ] || java=${JAVA_HOME:+$JAVA_HOME/bin/}java
exec "$java" -jar "$here/target/maptool-client-1.0.jar" "$@" RequestData >> "${MAPTOOL_CLIENT_LOG:-/tmp/maptool-client.log}" 2>&1
