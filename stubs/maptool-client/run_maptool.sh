#!/bin/sh
# Starts the Map Tool stand-in (stubs/maptool-client) the way the console starts its Map Tool:
# QtProgramController runs <working directory>/bin/run_maptool.sh BIN_FOLDER --map-port=.. --communication-port=..
# and so on. Link this file there (ln -s .../stubs/maptool-client/run_maptool.sh bin/run_maptool.sh).
# The stand-in asks for all data (RequestData), as the Map Tool does when it starts, and writes what it
# receives to ${MAPTOOL_CLIENT_LOG:-/tmp/maptool-client.log}.
here=$(dirname "$(readlink -f "$0")")
shift
exec java -jar "$here/target/maptool-client-1.0.jar" "$@" RequestData >> "${MAPTOOL_CLIENT_LOG:-/tmp/maptool-client.log}" 2>&1
