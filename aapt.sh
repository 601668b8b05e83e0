#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/ onto the class paths and makes R and
# target/resources.ap_ with Debian's aapt (run by Maven in generate-sources).
set -e
cd "$(dirname "$0")"
res=(); pkgs=()
for kind in aars:classes test-aars:test-classes; do
  from=target/${kind%%:*}; to=target/${kind##*:}; mkdir -p "$to"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar); rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$to" -x 'META-INF/*' 2>/dev/null
    done
    if [ "$from" = target/aars ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
