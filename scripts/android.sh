#!/usr/bin/env bash
# Prepares the Android side of the build before Maven runs (see README and ../shared/GUIDE.md §1):
# fetches the AARs in android-libs.txt, merges their classes into target/android/android-libs.jar,
# mends their resources for Debian's aapt (v1), links them with src/main/res into R classes
# (target/android/r) and a resource package (target/android/resources.ap_), and writes the
# test_config.properties through which Robolectric finds that package.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target/android
# ANDROID_GEN names another folder for the linked resources (R, resources.ap_, test config).
gen=${ANDROID_GEN:-$out}
[ -n "${ANDROID_GEN:-}" ] || rm -rf target/app-src
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$(cat android-libs.txt | sha1sum | cut -c1-12)

if [ ! -f "$out/aar/.done-$stamp" ]; then
  rm -rf "$out/aar" "$out/classes" && mkdir -p "$out/aar" "$out/classes" "$out/fetch"
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>'
    grep -vE '^\s*(#|$)' android-libs.txt | while IFS=: read -r g a v; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$out/fetch/pom.xml"
  mvn -B -q -f "$out/fetch/pom.xml" dependency:copy-dependencies -DoutputDirectory="$root/$out/fetch/aars" \
      -Dmdep.useRepositoryLayout=false -Dmdep.stripVersion=false
  for f in "$out"/fetch/aars/*.aar; do
    name=$(basename "$f" .aar)
    mkdir -p "$out/aar/$name" && (cd "$out/aar/$name" && unzip -q -o "$root/$f")
    for j in "$out/aar/$name/classes.jar" "$out"/aar/"$name"/libs/*.jar; do
      # Kotlin finds a jar's top-level functions through its META-INF/*.kotlin_module.
      [ -f "$j" ] && (cd "$out/classes" && { unzip -qq -o "$root/$j" -x 'META-INF/*' 2>/dev/null
        unzip -qq -o "$root/$j" 'META-INF/*.kotlin_module' 2>/dev/null; } || true)
    done
    if [ -d "$out/aar/$name/res" ]; then
      # Debian's aapt (v1) reads neither <id name=…/> in values, nor format= on android: attrs,
      # nor forward @id/ references in layouts.
      find "$out/aar/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
      find "$out/aar/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  (cd "$out/classes" && rm -f ../android-libs.jar && jar cf ../android-libs.jar .)
  touch "$out/aar/.done-$stamp"
fi

# The app's resources are linked with every library's; R is written for the app and each library package.
args=(); pkgs=()
for d in "$out"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
rm -rf "$gen/r" "$gen/assets" && mkdir -p "$gen/r" "$gen/assets"
# Generated assets (the stops database) are built from their text sources.
[ -f scripts/stops-db.py ] && python3 scripts/stops-db.py "$gen/assets/StopsDatabase.sqlite"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A "$gen/assets" -I "$framework" -J "$gen/r" -F "$gen/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
# Debian's aapt (v1) has no navigation resource type: navigation graphs live in res/xml, and R gains
# R.navigation with the same ids for each of them.
python3 - "$gen/r/com/calrofen/interurbanos/R.java" src/main/res/xml <<'PY'
import os, re, sys
r, xml = sys.argv[1], sys.argv[2]
graphs = [f[:-4] for f in sorted(os.listdir(xml)) if f.endswith('.xml') and '<navigation' in open(os.path.join(xml, f)).read()] if os.path.isdir(xml) else []
src = open(r).read()
block = re.search(r'public static final class xml \{(.*?)\n    \}', src, re.S).group(1) if graphs else ''
ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', block))
nav = ''.join('        public static final int %s=%s;\n' % (g, ids[g]) for g in graphs)
if nav:
    src = src.replace('public final class R {\n', 'public final class R {\n    public static final class navigation {\n' + nav + '    }\n', 1)
    open(r, 'w').write(src)
PY
mkdir -p "$gen/test-config/com/android/tools"
cat > "$gen/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$gen" && pwd)/resources.ap_
android_merged_assets=$(cd "$gen" && pwd)/assets
android_custom_package=com.calrofen.interurbanos
PROPS
