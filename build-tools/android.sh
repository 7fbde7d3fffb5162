#!/usr/bin/env bash
# Android build step (run by Maven in generate-sources; arguments: build folder, left-out files).
# 1. Writes the compiled tree: src/main/java and stubs/java, less the first-commit files that don't compile yet.
# 2. Unpacks the AARs that Maven resolved: their classes into the class path, their res for aapt.
# 3. Runs Debian's aapt: R for the app and the libraries, and the resources apk that Robolectric loads.
set -euo pipefail
shopt -s inherit_errexit nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
bd=$1
leftout=${2:-}
framework=/usr/share/android-framework-res/framework-res.apk

# 1. The compiled tree
rm -rf "$bd/sources"
mkdir -p "$bd/sources" "$bd/classes" "$bd/test-classes"
cp -rp "$root/src/main/java/." "$bd/sources/"
if [ -d "$root/stubs/java" ]; then cp -rp "$root/stubs/java/." "$bd/sources/"; fi
for f in $leftout; do
  rm -f "$bd/sources/$f"
done

# 2. AARs
unpack() { # aar, classes folder
  local aar=$1 out=$2 name dir jar
  name=$(basename "$aar" .aar)
  dir=$bd/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 1 reads res written for aapt2 after three rewrites
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$out/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    touch "$out/.aar-$name"
  fi
}

IFS=: read -r -a main_aars < "$bd/aars-main.txt" || true
IFS=: read -r -a test_aars < "$bd/aars-test.txt" || true
res_args=(-S "$root/src/main/res")
if [ -d "$root/stubs/res" ]; then res_args+=(-S "$root/stubs/res"); fi
packages=()
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$bd/classes"
  dir=$bd/aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.viewpager.R stands in the tree with its own numbers
    if [ "$pkg" != "androidx.viewpager" ]; then packages+=("$pkg"); fi
  fi
done
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":${main_aars[*]}:" in *"$aar"*) continue ;; esac
  unpack "$aar" "$bd/test-classes"
done

# 3. aapt
mkdir -p "$bd/generated-sources/r" "$bd/android"
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" -J "$bd/generated-sources/r" --extra-packages "$extra" \
  -F "$bd/android/resources.ap_"
mkdir -p "$bd/test-classes/com/android/tools"
cat > "$bd/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$bd/android/resources.ap_
android_custom_package=io.torbenia.pandoratest
PROPS
