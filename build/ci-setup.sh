#!/usr/bin/env bash
# Run before `mvn test` on a fresh machine (as root): Debian's aapt and the framework-res.apk it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
