#!/usr/bin/env bash
# Build step (generate-sources): lays out the app's sources less not-built.txt, unpacks the AARs,
# runs Debian's aapt into R.java (app + every library package) and target/resources.ap_ for Robolectric,
# and writes the kotlinx.android.synthetic accessors from the layouts.
set -euo pipefail
export LC_ALL=C
base=$1
target=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "missing $tool: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "missing $fw: apt-get install android-framework-res" >&2; exit 1; }

# 1. sources: src/main/java less the files listed in not-built.txt (first field of each line)
src="$target/app-sources"
rm -rf "$src" && mkdir -p "$src"
excl="$target/not-built.paths"
grep -v '^\s*#' "$base/not-built.txt" 2>/dev/null | awk 'NF{print $1}' | sed 's#^src/main/java/##' > "$excl" || true
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | grep -vxFf "$excl" || true) \
  | (cd "$base/src/main/java" && while read -r f; do mkdir -p "$src/$(dirname "$f")"; cp "$f" "$src/$f"; done)

# the ARouter injectors the tree keeps join the sources only after kapt (pom: add-injectors), so its copies don't clash
inj="$target/arouter-injectors"
rm -rf "$inj" && mkdir -p "$inj"
(cd "$src" && find . -name '*$$ARouter$$Autowired.java' | while read -r f; do mkdir -p "$inj/$(dirname "$f")"; mv "$f" "$inj/$f"; done)

# 2. AARs: unpack, down-level aapt2-only forms, extract classes
mkdir -p "$target/aar" "$target/classes"
res_args=() ; asset_args=() ; pkgs=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    touch "$dir/.done"
  fi
  case "$name" in com.android.support.*) continue ;; esac   # old support classes only (ARouter's runtime names them)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$target/classes/META-INF/versions" "$target/classes/module-info.class" "$target/classes/META-INF/MANIFEST.MF"

# 3. ids with the numbers the code uses (ResourceIds is the app's R.id table), as public resources
gen="$target/generated-res"
rm -rf "$gen" && mkdir -p "$gen/values"
perl -e '
  open(my $ids, ">", "$ARGV[1]/values/ids.xml"); open(my $pub, ">", "$ARGV[1]/values/public.xml");
  print $ids "<resources>\n"; print $pub "<resources>\n";
  open(my $in, "<", $ARGV[0]);
  while (<$in>) {
    next unless /int (\w+) = (\d+);/;
    print $ids "  <item type=\"id\" name=\"$1\"/>\n";
    printf $pub "  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2;
  }
  print $ids "</resources>\n"; print $pub "</resources>\n";
' "$base/src/main/java/com/melsanor/zikao/xintiku/ResourceIds.java" "$gen"

# 4. aapt: R for the app package and every package the code imports R from
extra=$(printf '%s\n' "${pkgs[@]}" $(cat "$base/scripts/r-packages.txt") | sort -u | paste -sd: -)
rdir="$target/generated-sources/r"
rm -rf "$rdir" && mkdir -p "$rdir"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$gen" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"
find "$rdir" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#^\s*\n##mg' {} +

# 5. kotlinx.android.synthetic accessors, one package per layout
syn="$target/generated-sources/synthetic"
rm -rf "$syn" && mkdir -p "$syn"
app=$(perl -ne 'print $1 if /package="([^"]+)"/' "$base/src/main/AndroidManifest.xml")
perl "$base/scripts/synthetic.pl" "$app" "$syn" "$base"/src/main/res/layout*/*.xml
