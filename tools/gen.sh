#!/bin/sh
# Prints the flat Android <dependency> block that sits between the BEGIN/END generated markers
# in pom.xml. Rerun after changing a top-level version and paste the output into pom.xml.
# (androidx KMP POMs name '-android' variants without <type>aar</type>, so Maven's own transitive
#  resolution of them fails; this walks the POMs the way Gradle would: highest version wins.)
cd "$(dirname "$0")"
exec python3 android-deps.py main \
  androidx.compose.material3:material3:1.3.1 androidx.compose.ui:ui:1.7.5 androidx.compose.foundation:foundation:1.7.5 \
  androidx.compose.runtime:runtime:1.7.5 androidx.compose.material:material-ripple:1.7.5 \
  androidx.activity:activity-compose:1.9.3 androidx.navigation:navigation-compose:2.7.7 \
  androidx.hilt:hilt-navigation-compose:1.2.0 androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7 \
  androidx.lifecycle:lifecycle-runtime-compose:2.8.7 androidx.room:room-runtime:2.6.1 androidx.room:room-ktx:2.6.1 \
  androidx.work:work-runtime-ktx:2.9.1 com.google.dagger:hilt-android:2.52 androidx.compose.material:material-icons-extended:1.7.8 androidx.compose.ui:ui-tooling-preview:1.7.6 \
  -- test com.google.dagger:hilt-android-testing:2.52 androidx.test:core:1.7.0 androidx.test:monitor:1.8.0 \
  androidx.test.espresso:espresso-idling-resource:3.7.0
