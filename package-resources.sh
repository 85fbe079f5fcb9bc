#!/usr/bin/env bash
# Packages the manifest and resources into target/app.apk under R.java's ids, linked against $1 (android-all);
# takes the classes out of $2 (androidx.test:monitor's AAR) for the tests.
set -eu
r=src/main/java/com/solteto/reactnativetodoapp/R.java
rm -rf target/res target/npm && mkdir -p target/npm target/monitor && cp -r src/main/res target/res
(cd target/monitor && jar xf "$2" classes.jar)

# public.xml keeps R's ids; R's style names stand for dotted names.
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
  END { print "</resources>" }' $r > target/res/values/public.xml

# Bundled assets, named as the bundler does: path lowercased, '/' made '_', other characters dropped.
cd target/npm
for p in expo-router@4.0.22 @react-navigation/elements@2.9.47 @expo/vector-icons@14.1.0; do
  mkdir -p node_modules/${p%@*} && tar -xzf "$(npm pack -q $p)" -C node_modules/${p%@*} --strip-components 1
done
find node_modules -name '*.png' -o -name '*.ttf' | while read -r f; do
  name=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  case $f in *.png) type=drawable ;; *) type=raw ;; esac
  if grep -q " $name = " ../../$r; then cp "$f" ../res/$type/$name.${f##*.}; fi
done
cd ../..

aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.apk
