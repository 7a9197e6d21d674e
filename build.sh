#!/bin/bash
# Packs the manifest and resources with aapt2, checks that they get R's ids, compiles R.
set -e
cd "$(dirname "$0")"
d=target/debian
if [ ! -d $d ]; then
  command -v mmdebstrap >/dev/null || { apt-get update; apt-get install -y mmdebstrap; }
  mkdir -p target
  mmdebstrap --variant=extract --include=base-files,aapt,android-framework-res trixie $d
fi
rm -rf $d/app
mkdir $d/app
cp -r src/main/res src/main/AndroidManifest.xml $d/app
chroot $d aapt2 compile --dir app/res -o app/res.zip
chroot $d aapt2 link -I usr/share/android-framework-res/framework-res.apk \
  --manifest app/AndroidManifest.xml --java app/gen -o app/app.apk app/res.zip
cp $d/app/app.apk target/app.apk
ids() { grep -o '\w* *= *0x\w*' "$1" | tr -d ' '; }
r=com/MellaVo/Snegoviki3D/R.java
diff <(ids $d/app/gen/$r) <(ids src/main/java/$r)
javac -d target/classes src/main/java/$r
