#!/usr/bin/perl
# Writes the kotlinx.android.synthetic accessors (the Kotlin Android Extensions plugin is gone from current Kotlin):
# for each layout NAME, package kotlinx.android.synthetic.main.NAME (Activity, Dialog, Fragment and View receivers)
# and kotlinx.android.synthetic.main.NAME.view (View receiver), one property per android:id.
use strict;
use warnings;
my ($app, $out, @layouts) = grep { -e $_ || !/\*/ } @ARGV;
my %std = map { $_ => "android.view.$_" } qw(View ViewGroup ViewStub SurfaceView TextureView);
$std{WebView} = 'android.webkit.WebView';
for my $file (@layouts) {
    open(my $fh, '<', $file) or die "$file: $!";
    local $/;
    my $xml = <$fh>;
    close $fh;
    $xml =~ s/<!--.*?-->//gs;
    (my $name = $file) =~ s#.*/##;
    $name =~ s/\.xml$//;
    $name =~ s/\W/_/g;
    my (%type, @order);
    while ($xml =~ /<([\w.\$]+)((?:\s+[\w:]+\s*=\s*"[^"]*")*)\s*\/?>/g) {
        my ($tag, $attrs) = ($1, $2);
        next if $tag eq 'fragment' || $tag eq 'layout' || $tag eq 'data' || $tag eq 'variable' || $tag eq 'merge';
        next unless $attrs =~ /android:id\s*=\s*"\@\+?id\/(\w+)"/;
        my $id = $1;
        my $t;
        if ($tag eq 'view' && $attrs =~ /\bclass\s*=\s*"([^"]+)"/) { $t = $1 }
        elsif ($tag eq 'include') { $t = 'android.view.View' }
        elsif ($tag =~ /\./) { $t = $tag }
        elsif ($std{$tag}) { $t = $std{$tag} }
        else { $t = "android.widget.$tag" }
        $t =~ s/\$/./g;
        if (exists $type{$id}) { $type{$id} = 'android.view.View' if $type{$id} ne $t; next }
        $type{$id} = $t;
        push @order, $id;
    }
    next unless @order;
    write_pkg("$out/kotlinx/android/synthetic/main/$name", "kotlinx.android.synthetic.main.$name", 1, \%type, \@order);
    write_pkg("$out/kotlinx/android/synthetic/main/$name/view", "kotlinx.android.synthetic.main.$name.view", 0, \%type, \@order);
}

sub write_pkg {
    my ($dir, $pkg, $all, $type, $order) = @_;
    system('mkdir', '-p', $dir) == 0 or die;
    open(my $o, '>', "$dir/Synthetic.kt") or die;
    print $o "\@file:Suppress(\"unused\", \"DEPRECATION\", \"RemoveRedundantQualifierName\")\npackage $pkg\n\nimport $app.R\n\n";
    for my $id (@$order) {
        my $t = $type->{$id};
        print $o "val android.view.View.`$id`: $t get() = findViewById<$t>(R.id.$id)!!\n";
        next unless $all;
        print $o "val android.app.Activity.`$id`: $t get() = findViewById<$t>(R.id.$id)!!\n";
        print $o "val android.app.Dialog.`$id`: $t get() = findViewById<$t>(R.id.$id)!!\n";
        print $o "val androidx.fragment.app.Fragment.`$id`: $t get() = requireView().findViewById<$t>(R.id.$id)!!\n";
        print $o "val android.app.Fragment.`$id`: $t get() = view!!.findViewById<$t>(R.id.$id)!!\n";
    }
    close $o;
}
