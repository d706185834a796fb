#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unzips the AARs that Maven lists, puts
# their classes into target/classes, and runs Debian's aapt over the app's and the AARs'
# resources. It writes the R classes of com.solsanix.led, com.library and each AAR package, the
# resource APK, and the config with which Robolectric finds that APK.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/classes/com/android/tools" "$out/generated-sources/r"
res_args=() packages=com.library
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
  dir="$out/aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    # aapt v1 does not know the <id name=".."/> shorthand in values files.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx/cardview/R.java is committed with its own ids.
  if [ -d "$dir/res" ] && [ "$pkg" != androidx.cardview ]; then
    res_args+=(-S "$dir/res"); packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I "$fw" \
  --extra-packages "$packages" -J "$out/generated-sources/r" -F "$out/app.ap_"
# aapt v1 refuses the Chinese names of the agreement pages, so the assets go in afterwards.
(cd "$base/src/main" && jar uMf "$out/app.ap_" assets)
printf 'android_resource_apk=%s\nandroid_custom_package=com.solsanix.led\nandroid_merged_manifest=%s\n' \
  "$out/app.ap_" "$base/src/main/AndroidManifest.xml" \
  > "$out/classes/com/android/tools/test_config.properties"
