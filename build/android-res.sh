#!/usr/bin/env bash
# 1. Unpacks the AARs that maven-dependency-plugin copied to target/aar-files (compile scope) and
#    target/aar-test-files (test-only), and puts their classes.jar / libs/*.jar contents into target/classes
#    resp. target/test-classes, i.e. on Maven's compile and test class paths.
# 2. Compiles the app's resources together with the resources of the AARs with Debian's aapt (v1),
#    generates R.java for the app package and every library package, packs a resource apk for Robolectric
#    and writes com/android/tools/test_config.properties for Robolectric.
#
# usage: android-res.sh <basedir> <targetdir> <framework-res.apk> <app-package> [aapt|aapt2] [pkg,pkg...]
#        the last argument names packages of this project that share the app's resource table and get an R too
# inputs : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, <basedir>/src/main/assets (optional),
#          <targetdir>/aar-files/*.aar, <targetdir>/aar-test-files/*.aar
# outputs: <targetdir>/aar/<artifact>/, <targetdir>/aar-test/<artifact>/ (unpacked AARs)
#          <targetdir>/classes/**, <targetdir>/test-classes/** (AAR classes)
#          <targetdir>/generated-sources/r/**/R.java
#          <targetdir>/aapt/resources.ap_            (resource apk: resources.arsc, binary manifest, res/, assets/)
#          <targetdir>/aapt/R.txt
#          <targetdir>/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
TARGET=$2
FRAMEWORK=$3
APP_PACKAGE=$4
AAPT_TOOL=${5:-aapt}   # aapt (v1, default) or aapt2; both come with Debian's package aapt
OWN_PACKAGES=${6:-}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
AARS=$TARGET/aar
WORK=$TARGET/aapt
GEN=$TARGET/generated-sources/r
APK=$WORK/resources.ap_
CFG_DIR=$TARGET/generated-test-resources/com/android/tools

command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }

# ---- 1. unpack AARs; their classes go to the given class output dir (re-done only for a changed .aar) ----
unpack_aars() { # <dir with .aar files> <unpack root> <class output dir>
  local src=$1 root=$2 classes=$3 aar name dest stamp jar n=0
  [ -d "$src" ] || return 0
  mkdir -p "$root" "$classes/.aars"
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest=$root/$name
    stamp=$classes/.aars/$name.stamp
    if [ -f "$stamp" ] && [ -d "$dest" ] && [ ! "$aar" -nt "$stamp" ]; then continue; fi
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    touch "$stamp"; n=$((n+1))
  done
  # keep META-INF/*.kotlin_module and services/ (Kotlin AARs need them), drop the jar manifests
  rm -f "$classes/META-INF/MANIFEST.MF"
  echo "aars: unpacked $n changed AAR(s) from $src"
}
unpack_aars "$TARGET/aar-files" "$TARGET/aar" "$TARGET/classes"
unpack_aars "$TARGET/aar-test-files" "$TARGET/aar-test" "$TARGET/test-classes"

# ---- 2. aapt ----
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# ---- up-to-date check (keeps incremental builds fast) ----
if [ -f "$APK" ] && [ -f "$CFG_DIR/test_config.properties" ] && [ -d "$GEN" ]; then
  newer=$(find "$MANIFEST" "$RES" "$AARS" "$0" $( [ -d "$ASSETS" ] && echo "$ASSETS" ) -newer "$APK" -print -quit 2>/dev/null || true)
  if [ -z "$newer" ]; then
    echo "aapt: resources up to date"
    exit 0
  fi
fi

rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/libres" "$WORK/ids/values" "$WORK/r-aapt" "$GEN" "$CFG_DIR"

# ---- library res dirs, ordered so that a library comes before the libraries it depends on ----
# (an AAR's R.txt lists its own resources plus those of all its dependencies, so a larger R.txt = more dependent)
lib_res=()
lib_pkgs=()
lib_rtxt=()
while read -r _count dir; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
    lib_pkgs+=("$pkg")
    lib_rtxt+=("$dir/R.txt")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$WORK/libres/$name"
    lib_res+=("$WORK/libres/$name")
  fi
done < <(for d in "$AARS"/*/; do d=${d%/}; [ -f "$d/AndroidManifest.xml" ] || continue;
              echo "$( [ -f "$d/R.txt" ] && wc -l < "$d/R.txt" || echo 0) $d"; done | sort -k1,1nr -k2)

# ---- make AGP-era library resources digestible by aapt 1 ----
#  * <id name="x"/>                         -> <item type="id" name="x"/>
#  * <attr name="android:foo" format="..."/> -> <attr name="android:foo"/>  (aapt1: "already defined")
if [ ${#lib_res[@]} -gt 0 ]; then
  find "${lib_res[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
      s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;'
fi

# ---- declare every id up front: aapt 1 rejects @id/x that precedes its @+id/x ----
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$RES" "${lib_res[@]}" 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$WORK/ids/values/ids.xml"

res_args=(-S "$RES")
for d in "${lib_res[@]}"; do res_args+=(-S "$d"); done
res_args+=(-S "$WORK/ids")

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

if [ "$AAPT_TOOL" = aapt2 ]; then
  # aapt2: compile every res dir to a flat archive, then link; overlays (-R) given from lowest to highest
  # priority, so a library overrides its dependencies and the app overrides everything
  mkdir -p "$WORK/flat"
  link_args=()
  n=0
  for d in "$WORK/ids" $(printf '%s\n' "${lib_res[@]}" | tac) "$RES"; do
    n=$((n+1)); flat=$WORK/flat/$n-$(basename "$d").zip
    aapt2 compile --dir "$d" -o "$flat"
    if [ $n -eq 1 ]; then link_args+=("$flat"); else link_args+=(-R "$flat"); fi
  done
  set -x
  aapt2 link --auto-add-overlay \
    --manifest "$MANIFEST" \
    -I "$FRAMEWORK" \
    "${asset_args[@]}" \
    --java "$WORK/r-aapt" \
    --output-text-symbols "$WORK/R.txt" \
    -o "$APK" \
    "${link_args[@]}"
  { set +x; } 2>/dev/null
else
  set -x
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" \
    "${res_args[@]}" \
    "${asset_args[@]}" \
    -I "$FRAMEWORK" \
    -J "$WORK/r-aapt" \
    --output-text-symbols "$WORK" \
    -F "$APK"
  { set +x; } 2>/dev/null
fi

# ---- R classes from R.txt: the app's with every symbol, each library's with the symbols of its own R.txt,
#      all with the ids of the final resource table (what AGP does; far smaller than aapt's --extra-packages) ----
gen_r() { # <package> <symbols R.txt>
  local pkg=$1 symbols=$2 out
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v lib="$symbols" '
    FNR == NR {                                   # final table: int <type> <name> <value> | int[] styleable <name> { ... }
      key = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[key] = v } else val[key] = $4
      next
    }
    {
      key = $2 " " $3; t = $2
      # a symbol the final table lacks (a library built against an older dependency): leave it out, as AGP does
      if (!(key in val)) { missing++; next }
      if (!(t in body)) order[++n] = t
      v = val[key]
      if ($1 == "int[]") body[t] = body[t] "    public static final int[] " $3 " = " v ";\n"
      else               body[t] = body[t] "    public static final int " $3 " = " v ";\n"
    }
    END {
      printf "/* generated by build/android-res.sh from %s */\npackage %s;\n\npublic final class R {\n  private R() {}\n", lib, pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      printf "}\n"
      if (missing) printf "aapt: left out %d stale symbols of %s (not in the resource table)\n", missing, lib > "/dev/stderr"
    }' "$WORK/R.txt" "$symbols" > "$out"
}
gen_r "$APP_PACKAGE" "$WORK/R.txt"
for pkg in ${OWN_PACKAGES//,/ }; do gen_r "$pkg" "$WORK/R.txt"; done
declare -A done_pkgs=(["$APP_PACKAGE"]=1)
for i in "${!lib_pkgs[@]}"; do
  pkg=${lib_pkgs[$i]}
  [ -n "${done_pkgs[$pkg]:-}" ] && continue
  done_pkgs[$pkg]=1
  gen_r "$pkg" "${lib_rtxt[$i]}"
done

cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes in $APK"
