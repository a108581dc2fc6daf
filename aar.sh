#!/usr/bin/env bash
# Run by Maven: puts the classes of the AARs in target/aar on the class paths, and links the res
# with Debian's aapt into R and the resource apk that Robolectric reads.
set -eu
t=target; res=(); pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$scope/*.aar; do
    name=$(basename $aar .aar)
    [ $scope = test ] && [ -e $t/aar/main/$name.aar ] && continue
    dir=$t/aar/x/$name; rm -rf $dir; mkdir -p $dir; unzip -qo $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      [ -e $jar ] && unzip -qo $jar -d $out
    done
    [ $scope = test ] && continue
    if [ -d $dir/res ]; then
      grep -rl '<id name=' $dir/res | xargs -r sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
      res+=(-S $dir/res)
    fi
    if [ -s $dir/R.txt ]; then pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)); fi
  done
done
mkdir -p $t/generated-sources/aapt $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
