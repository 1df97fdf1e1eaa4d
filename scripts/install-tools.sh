#!/usr/bin/env bash
# Installs the Debian packages the build needs and a new machine lacks: aapt and the framework
# resources it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -ne 0 ] && sudo=sudo
  $sudo apt-get update
  $sudo apt-get install -y aapt android-framework-res
fi
