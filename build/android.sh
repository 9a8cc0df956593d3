#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path, compiles src/main/res with each runtime AAR's resources through
# Debian's aapt into R classes and a resource apk, and points Robolectric at that apk.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=com.garrino.game.libextensions
for f in $(find "$out/aars" -name '*.aar' | sort); do
  name=$(basename "$f" .aar)
  dir="$out/aar/$name"
  rm -rf "$dir" && unzip -q -o "$f" -d "$dir"
  case $name in
    monitor-*|espresso-*) dest=test-classes ;;  # Robolectric's test AARs
    *) dest=classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/$dest" -x 'META-INF/*'
  case $name in
    material-*|recyclerview-*|viewpager2-*|coordinatorlayout-*|monitor-*|espresso-*) continue ;;  # classes only
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 refuses the <id name=".."/> shorthand.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=":$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.garrino.game.chess
END
