#!/bin/sh
# Stand-in for the event servers (not the real service): stops the server that start.sh started.
cd "$(dirname "$0")/../.."
if [ -f target/server/pid ]; then
	kill "$(cat target/server/pid)" 2>/dev/null || true
	rm -f target/server/pid
fi
