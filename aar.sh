#!/bin/sh
# Makes the AARs that Maven copied into $1 usable by javac/kotlinc/Robolectric:
#  - unpacks each to $2/<name>/ and puts its classes.jar (+ libs/*.jar) contents into $3 (target/classes),
#  - rewrites the aapt2-only syntax in its res/ that Debian's aapt (v1) rejects,
#  - runs aapt over src/main/res + every AAR's res/ -> the app's R.java in $4 and the binary
#    resource table $5 that Robolectric loads,
#  - writes each library's own R.java (only the names in its R.txt, with the app's final ids) into $4.
set -eu
AARS=$1 OUT=$2 CLASSES=$3 RDIR=$4 APK=$5
mkdir -p "$OUT" "$CLASSES" "$RDIR"
RES=""
for aar in "$AARS"/*.aar; do
  d="$OUT/$(basename "$aar" .aar)"
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$CLASSES" && jar xf "$j"); fi
    done
    if [ -d "$d/res" ]; then
      # <macro> (aapt2 only): inline each macro's value where it is used, then drop the definitions
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -n 's|^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([<"]\\)#\2\\1#g|p' {} + > "$d/fix.sed"
      cat >> "$d/fix.sed" <<'SED'
/<macro name=/d
s|<id name=|<item type="id" name=|g
s|<attr format="[^"]*" name="android:|<attr name="android:|g
s|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g
s|android:lStar="[^"]*"||g
s|@android:color/system_[a-z0-9_]*|#ff808080|g
s|="@id/|="@+id/|g
s|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g
SED
      find "$d/res" -name '*.xml' -exec sed -i -f "$d/fix.sed" {} +
    fi
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
done
if [ -f "$APK" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$AARS" -newer "$APK" | head -n1)" ]; then
  echo "aar.sh: $APK is up to date"; exit 0
fi
set -x
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $RES -A src/main/assets -0 mp3 -J "$RDIR" --output-text-symbols "$OUT" -F "$APK"
set +x
for d in "$OUT"/*/; do
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    mkdir -p "$RDIR/$(echo "$pkg" | tr . /)"
    awk -v pkg="$pkg" '
      FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
      ($2 " " $3) in val { body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
      END { print "package " pkg ";\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}" }' "$OUT/R.txt" "$d/R.txt" > "$RDIR/$(echo "$pkg" | tr . /)/R.java"
  fi
done
