/*
 * Builds the app's launch screen. On create it settles ad consent, shows a splash ad and fills
 * cards from the paired names and urls arrays. A morphing button runs a small state machine kept
 * in mMorphCounter1. A tap starts a four-second progress animation, after which the activity
 * either opens ListActivity with cards as a serializable extra or shows a failure shape and a
 * toast. Pull-to-refresh clears cards and rebuilds them. A stored preference flag means the
 * consent dialog appears only until the user answers, and the ad SDK is initialised only after
 * that answer exists.
 */
package org.renvonix.usa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.morphingbutton.MorphingButton;
import com.dd.morphingbutton.impl.IndeterminateProgressButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Preference key in the activity's private preferences; writePersonalizedAdsConsent sets it to
     * true once either dialog button is tapped, and initStartAppSdkAccordingToConsent reads it,
     * defaulting to false, to decide whether the dialog is needed.
     */
    private static final String SHARED_PREFS_GDPR_SHOWN = "gdpr_dialog_was_shown";
    /**
     * Filled by getchannel with one Card per index of names and handed whole to ListActivity
     * through putSerializable, so each Card must be serializable for the extra to be written.
     */
    ArrayList<Card> cards;
    /**
     * Its spinner is switched on in onCreate and switched off by getchannel once at least one card
     * exists.
     */
    private SwipeRefreshLayout swipeContainer;
    /**
     * Display names, paired by index with urls; entry i here is the title for urls[i], so both
     * arrays must keep the same order.
     */
    String names[] = { "360 North","ABC (EST)","ABC News" ,"ASD TV" ,"Atlanta Channel" ,"ATXN" ,"ATXN 2" ,"Beach TV - 30A" ,"Beach TV - Panama City" ,"Beach TV - Pawleys Island" ,"Bowie TV" ,"Buffalo TV" ,"BYUtv" ,"California Music Channel" ,"CBS News" ,"CGTN America" ,"Channel 7 [NoRoku]" ,"Comet TV (Geo)" ,"Daytona Beach TV" ,"District of Columbia Network" ,"District Knowledge Network" ,"Fox News Radio" ,"Free Speech TV" ,"Garland TV" ,"Greenbelt TV" ,"House of Representatives" ,"InfoWars" ,"Key TV" ,"Kool TV" ,"Miami TV" ,"MLB Network" ,"MSNBC (Opt-1)" ,"MSNBC (Opt-2)" ,"MSNBC HD" ,"NBA TV (Opt-2)" ,"New Orleans TV" ,"Olympic Channel" ,"Orange TV" ,"Pac-12 Arizona" ,"PAC-12 Bay Area" ,"Pac-12 Los Angeles" ,"Pac-12 Mountain" ,"PAC-12 National" ,"Pac-12 Oregon" ,"Pac 12 Washington" ,"PGCPS" ,"Pluto TV Headlines" ,"QVC" ,"Red Bull TV" ,"RT America" ,"Runway TV" ,"RyeTV" ,"SCCtv" ,"Seattle Channel" ,"Seminole TV" ,"Southeastern Channel" ,"TBD" ,"The Country Network" ,"The Blaze" ,"TSTV" ,"Tuff TV" ,"TVW" ,"TVW-2" ,"TWiT.tv" ,"Voice of America" ,"Weather Channel" ,"Weather Nation" ,"WHOH TV" ,"YourAlaskaLink" ,"NBC News 13 (Albany)" ,"NBC 11 News (Bay Area)" ,"WBZ 4 News (Boston)" ,"News 12 (The Bronx)" ,"News 12 (Brooklyn)" ,"WCCB News (Charlotte)" ,"NBC 5 News (Chicago)" ,"WGN 9 News (Chicago)" ,"CBS 5 News (Colorado)" ,"WVIT 30 News (Hartford)" ,"News 12 (Hudson Valley)" ,"CBS 4 News (Indianapolis)" ,"News 12 (Long Island)" ,"WXXV News 25 (Mississippi)" ,"NewsChannel 21 (Oregon)" ,"ABC News 9 (Orlando)" ,"NBC 10 News (Philadelphia)" ,"CBS 2 (Salt Lake City)" ,"NBC 4 News (Washington DC)" ,"The Weather Channel | HD" ,"Sky News" ,"03 HBO 2 (Dual)" ,"06 Fox Cinema" ,"07 30A TV" ,"Investigation Discovery" ,"Fox Action Movies" ,"Fox Business Network" ,"TLC"};
    /**
     * Stream addresses, paired by index with names; getchannel reads urls[i] for every index of
     * names, so this array needs at least as many entries or the loop throws.
     */
    String urls[] = {"http://wowzaprod3-i.akamaihd.net/hls/live/252236/2147483647_360north_247/playlist.m3u8","http://live.field59.com/wwsb/ngrp:wwsb1_all/playlist.m3u8" ,"http://abclive.abcnews.com/i/abc_live4@136330/master.m3u8" ,"http://64.22.99.223/AnchorageSchoolsAKLIVE/_definst_/AnchorageSchoolsAKLIVE.stream/chunklist.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/ACVBHD/chucklist.m3u8" ,"http://oflash.dfw.swagit.com/livecc02/austintx/smil:atx-16x9-1-b/playlist.m3u8" ,"http://oflash.dfw.swagit.com/livecc02/austintx/smil:atx-16x9-1-a/playlist.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/DTVHD/playlist.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/BTVHD/chucklist.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/MTVHD/playlist.m3u8" ,"http://granicusliveus3-a.akamaihd.net/cityofbowie/G0466_001/playlist.m3u8" ,"http://na-all15.secdn.net/pegstream3-live/play/c3e1e4c4-7f11-4a54-8b8f-c590a95b4ade/playlist.m3u8" ,"https://byubhls-i.akamaihd.net/hls/live/267187/byutvhls/master_4064.m3u8" ,"http://cmctv.ios.internapcdn.net/cmctv_vitalstream_com/live_1/CMCUSA/CCURstream0.m3u8" ,"http://cbsnewshd-lh.akamaihd.net/i/CBSNHD_7@199302/master.m3u8" ,"http://api.new.livestream.com/accounts/7082210/events/7115682/live.m3u8" ,"http://radio.7chan.org:8000/CH7" ,"http://usgeowall.sinclairstoryline.com/channel/3e45c6b5354a40f787e0b2aadb0f5d6a.m3u8?tc=1&exp=1614631202&rn=2057716804&ct=c&cid=3e45c6b5354a40f787e0b2aadb0f5d6a&ad=comet&repl=aboi&ad.adUnit=%2FCOMET%2FLivestream_midroll&ad._debug=comet_vmap&ad.ad_rule=1&ad.pmad=12&ad.output=xml_vmap1&sig=b2edfb477155d2588a66e0aecdbebff5a23c90a96e55c831def9a1434a51913b" ,"http://oflash.dfw.swagit.com/live/daytonabeachfl/smil:std-4x3-1-a/chucklist.m3u8" ,"http://video.oct.dc.gov/out/u/DCN.m3u8" ,"http://video.oct.dc.gov/out/u/96_4.m3u8" ,"http://fnurtmp-f.akamaihd.net/i/FNRADIOHDS_1@92141/master.m3u8" ,"https://edge.free-speech-tv-live.top.comcast.net/out/u/fstv.m3u8" ,"http://oflash-alt.dfw.swagit.com/live/garlandtx/smil:hd-16x9-1-a/chunklist.m3u8" ,"http://granicusliveus4-a.akamaihd.net/greenbeltmd/G0610_001/chunklist.m3u8" ,"http://d3ktuc8v2sjk6m.cloudfront.net/livetv/ngrp:HouseChannel_all/chucklist.m3u8" ,"http://infowarslive-lh.akamaihd.net/i/infowarslivestream_1@353459/master.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/KTVHD/chunklist_w363623166.m3u8" ,"http://173.199.158.79:1935/roku/myStream/playlist.m3u8" ,"http://oflash.dfw.swagit.com/live/miamibeachfl/smil:std-16x9-1-a/chunklist_w1459206316_b878000.m3u8" ,"http://mlblive-akc.mlb.com/ls01/mlbam/mlb_network/NETWORK_LINEAR_1/master_wired.m3u8" ,"http://tvemsnbc-lh.akamaihd.net/i/nbcmsnbc_1@122532/index_1296_av-p.m3u8" ,"http://tvemsnbc-lh.akamaihd.net/i/nbcmsnbc_1@122532/index_1896_av-b.m3u8" ,"http://tvemsnbc-lh.akamaihd.net/i/nbcmsnbc_1@122532/master.m3u8" ,"http://189.216.247.113/Content/HLS/Live/Channel(NBA_TV)/index.m3u8" ,"http://media4.tripsmarter.com:1935/LiveTV/NOTVHD/playlist.m3u8" ,"https://live.olympicchannel.com/ocs/channel01b/master.m3u8" ,"http://otv3.ocfl.net:1936/OrangeTV/smil:OrangeTV.smil/chunklist_w1007974604_b894100_sleng.m3u8" ,"http://p12a-lh.akamaihd.net/i/arizona_delivery@199730/master.m3u8" ,"http://p12b-lh.akamaihd.net/i/bayarea_delivery@429334/master.m3u8" ,"http://p12l-lh.akamaihd.net/i/la_delivery@425541/master.m3u8" ,"http://p12m-lh.akamaihd.net/i/mountain_delivery@428912/master.m3u8" ,"http://p12n-lh.akamaihd.net/i/network_delivery@428818/master.m3u8" ,"http://p12o-lh.akamaihd.net/i/oregon_delivery@103261/master.m3u8" ,"http://p12w-lh.akamaihd.net/i/washington_delivery@426584/master.m3u8" ,"http://reflect.live.pgcps.cablecast.tv/live/WIFI-696k-360p/WIFI-696k-360p.m3u8" ,"http://stitcher.pluto.tv/stitch/hls/channel/5268abcd0ce20a8472000114/master.m3u8?sid=web24157571521&deviceType=web&deviceMake=web&deviceVersion=1&deviceId=web24163643069&appVersion=5.2.7&deviceDNT=web&deviceModel=web" ,"http://qvclvp2.mmdlive.lldns.net/qvclvp2/9aa645c89c5447a8937537011e8f8d0d/manifest.m3u8" ,"http://rbtvdiglinear-i.akamaihd.net/hls/live/241719/ATfallback/master.m3u8" ,"https://secure-streams.akamaized.net/rt-usa/index.m3u8" ,"http://runway.videocdn.scaleengine.net/runway-iphone/play/runway/chunklist.m3u8" ,"http://oflash.dfw.swagit.com/live/ryeny/smil:std-4x3-1-a/playlist.m3u8" ,"http://media3.scctv.net/live/scctv_300/playlist.m3u8" ,"https://wowzaprod121-i.akamaihd.net/hls/live/266526/d2ea1f60/playlist.m3u8" ,"http://video.seminolecountyfl.gov:1935/live/SGTV/chunklist.m3u8" ,"http://147.174.13.196/live/WIFI-1296k-540p/WIFI-1296k-540p.m3u8" ,"http://content.uplynk.com/channel/1831163f97674328ad9f4b4814ed39c5.m3u8?tc=1&exp=1614631202&rn=614441536&ct=c&cid=1831163f97674328ad9f4b4814ed39c5&ad=comet&ad.adUnit=%2FTBD%2FLivestream_midroll&ad._debug=TBDNET_ssai_livestream_midroll&ad.ad_rule=1&ad.pmad=12&ad.output=xml_vmap1&sig=5d194a4e4c5a4d59023d6a39a2ba5ba82dcd817b615e9f82115c41d9b26ffd0a" ,"https://dcunilive2-lh.akamaihd.net/i/dclive_1@390829/master.m3u8" ,"http://theblaze.global.ssl.fastly.net/live/blaze-dvr/master.m3u8" ,"http://tstv-stream.tsm.utexas.edu/hls/livestream_hi/index.m3u8" ,"http://cdn-live-egress.campfyre.tv/rightbrainmedia-live-604/mp4:Tufftv_all/rightbrainmedia-live-604/Tufftv2/playlist.m3u8" ,"http://d3ktuc8v2sjk6m.cloudfront.net/livetv/ngrp:TVWAIR_all/chucklist.m3u8" ,"http://d3ktuc8v2sjk6m.cloudfront.net/livetv/ngrp:TVW2_all/master.m3u8" ,"http://iphone-streaming.ustream.tv/uhls/1524/streams/live/iphone/playlist.m3u8" ,"http://voa-lh.akamaihd.net/i/voa_mpls_tvmc3_3@320295/master.m3u8" ,"http://weather-lh.akamaihd.net/i/twc_1@92006/master.m3u8" ,"http://cdnapi.kaltura.com/p/931702/sp/93170200/playManifest/entryId/1_oorxcge2/format/applehttp/protocol/http/uiConfId/28428751/a.m3u8" ,"http://oflash.dfw.swagit.com/live/hastingsonhudsonny/smil:std-4x3-1-a/playlist.m3u8" ,"http://live.field59.com/kyur/ngrp:kyur2_all/master.m3u8" ,"http://api.new.livestream.com/accounts/12240447/events/3818578/live.m3u8" ,"http://kntvlive-f.akamaihd.net/i/kntvb2_1@15530/index_1286_av-p.m3u8" ,"http://cbslocaltv-i.akamaihd.net/hls/live/221461/WBZTV/master.m3u8" ,"http://hls.iptv.optimum.net/news12/nipadlive/index_new.m3u8?callsign=N12BX" ,"http://hls.iptv.optimum.net/news12/nipadlive/index_new.m3u8?callsign=N12KN" ,"http://api.new.livestream.com/accounts/8522553/events/live/live.m3u8" ,"http://wmaqlive-f.akamaihd.net/i/wmaqa1_1@22923/master.m3u8" ,"http://wgntribune-lh.akamaihd.net/i/WGNPrimary_1@304622/index_750_av-b.m3u8" ,"http://krex-apple-live.hls.adaptive.level3.net/stream0/master.m3u8" ,"http://wvitlive-f.akamaihd.net/i/wvitb2_1@71164/master.m3u8" ,"http://hls.iptv.optimum.net/news12/nipadlive/index_new.m3u8?callsign=N12TW_WC" ,"http://wttv-lh.akamaihd.net:80/i/WTTVBreaking_1@333494/index_3000_av-b.m3u8" ,"http://hls.iptv.optimum.net/news12/nipadlive/index_new.m3u8?callsign=N12LI_WEST" ,"http://api.new.livestream.com/accounts/22998687/events/6864865/live.m3u8" ,"http://api.new.livestream.com/accounts/19128364/events/5285531/live.m3u8" ,"http://cmghlslive-i.akamaihd.net/hls/live/224711/WFTV/master.m3u8" ,"http://wcaulive-f.akamaihd.net/i/wcaua1_1@13991/master.m3u8" ,"http://ktvx-apple-live.hls.adaptive.level3.net/stream0/master.m3u8" ,"https://wrclive-f.akamaihd.net/i/wrcb1_1@46880/master.m3u8" ,"http://weather-lh.akamaihd.net/i/twc_1@92006/master.m3u8" ,"http://skydvn-nowtv-atv-prod.skydvn.com/atv/skynews/1404/live/07.m3u8" ,"http://161.0.157.5/PLTV/88888888/224/3221227026/03.m3u8?fluxustv.m3u8" ,"http://161.0.157.7/PLTV/88888888/224/3221226793/03.m3u8" ,"http://30a-tv.com/my999.m3u8" ,"http://80.80.160.168/live/5/live.m3u8" ,"http://streaming.i-sat.tv:8081/livestream/fox/playlist.m3u8" ,"http://fbntve-i.akamaihd.net/hls/live/200667/fbntve/HD.m3u8" ,"http://80.80.160.168/live/2/live.m3u8"};
    /**
     * Button state: 1 means the next tap starts the progress run, 0 means a run is in progress or
     * has failed and the next tap restores the square, and 2 means a run succeeded and the next
     * tap opens the list directly.
     */
    private int mMorphCounter1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialise the ad SDK, asking for GDPR consent first if needed
        initStartAppSdkAccordingToConsent(new Runnable() {
            // Nothing runs after initialisation here, but a Runnable is still required because
            // initStartAppSdkAccordingToConsent calls run on it without a null check.
            @Override
            public void run() {
            }
        });
        //Show splash ad
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.activity_main);
        cards = new ArrayList<Card>();
        swipeContainer = findViewById(R.id.swipeContainer);
        // The spinner is shown before loading and stopped at the end of getchannel, which runs
        // synchronously, so on a non-empty list it is already off by the time the layout is drawn.
        swipeContainer.setRefreshing(true);
        cards.clear();
        // Cards are built on the main thread before any listener is attached, so the first tap
        // already sees a full list.
        getchannel();

        // Declared final so the anonymous click listener can capture it and pass it to the state
        // machine.
        final IndeterminateProgressButton btnMorph1 = findViewById(R.id.btnMorph1);
        btnMorph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMorphButton1Clicked(btnMorph1);
            }
        });
        // The list must be cleared first, because getchannel only appends and would otherwise add
        // a second copy of every card on each pull.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cards.clear();
                getchannel();
            }
        });
        // These four colours cycle on the refresh spinner; simulateProgress1 uses the same set for
        // its progress bar.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);
    }

    /**
     * Dispatches on mMorphCounter1. Trace from the start: with the counter at 1, a tap sets it to
     * 0 and starts simulateProgress1. If that run succeeds, the counter becomes 2 and later taps
     * reopen the list. If it fails, the counter stays 0, so the next tap sets it to 1 and restores
     * the square, and the tap after that runs progress again. Any other value does nothing.
     */
    private void onMorphButton1Clicked(final IndeterminateProgressButton btnMorph) {
        if (mMorphCounter1 == 0) {
            mMorphCounter1++;
            morphToSquare(btnMorph, integer(R.integer.mb_animation));
        } else if (mMorphCounter1 == 1) {
            mMorphCounter1 = 0;
            simulateProgress1(btnMorph);
        } else if (mMorphCounter1 == 2) {
            // This is the state after a successful run; the list opens again without repeating the
            // four-second animation.
            if (cards.size() > 0)
            {
                Intent i = new Intent(this,ListActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("array",cards);
                i.putExtras(b);
                startActivity(i);
            }
            else
            {
                // If cards has emptied since the success, the state goes back to 1 and the button
                // returns to square, so the next tap reruns the progress check.
                mMorphCounter1 = 1;
                morphToSquare(btnMorph, integer(R.integer.mb_animation));
            }
        }
    }

    /**
     * Resting shape, a rounded rectangle showing the button label. The duration is a parameter so
     * callers can choose the speed; every caller shown passes the shared animation integer.
     */
    private void morphToSquare(final IndeterminateProgressButton btnMorph, int duration) {
        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(duration)
                .cornerRadius(dimen(R.dimen.mb_corner_radius_2))
                .width(dimen(R.dimen.mb_width_100))
                .height(dimen(R.dimen.mb_height_56))
                .color(color(R.color.mb_blue))
                .colorPressed(color(R.color.mb_blue_dark))
                .text(getString(R.string.mb_button));
        btnMorph.morph(square);
    }

    /**
     * The same height dimension is used for width, height and corner radius, which turns the
     * button into a green circle with an accept icon.
     */
    private void morphToSuccess(final IndeterminateProgressButton btnMorph) {
        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(integer(R.integer.mb_animation))
                .cornerRadius(dimen(R.dimen.mb_height_56))
                .width(dimen(R.dimen.mb_height_56))
                .height(dimen(R.dimen.mb_height_56))
                .color(color(R.color.mb_green))
                .colorPressed(color(R.color.mb_green_dark))
                .icon(R.mipmap.ic_action_accept);
        btnMorph.morph(circle);
    }

    /**
     * Red circle with a cancel icon, built like morphToSuccess; simulateProgress1 passes a fixed
     * 500 ms duration on failure.
     */
    private void morphToFailure(final IndeterminateProgressButton btnMorph, int duration) {
        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(duration)
                .cornerRadius(dimen(R.dimen.mb_height_56))
                .width(dimen(R.dimen.mb_height_56))
                .height(dimen(R.dimen.mb_height_56))
                .color(color(R.color.mb_red))
                .colorPressed(color(R.color.mb_red_dark))
                .icon(R.mipmap.ic_action_cancel);
        btnMorph.morph(circle);
    }


    /**
     * Runs the same four-second progress animation with a two-colour bar, then always returns the
     * button to square and unblocks it, without looking at cards or changing mMorphCounter1.
     */
    private void simulateProgress2(@NonNull
                                   final IndeterminateProgressButton button) {
        int finalCorner = dimen(R.dimen.mb_corner_radius_4);
        int finalWidth = dimen(R.dimen.mb_width_200);
        int finalHeight = dimen(R.dimen.mb_height_8);
        int finalColor1 = color(R.color.mb_blue);
        int finalColor2 = color(R.color.mb_gray);
        int duration = integer(R.integer.mb_animation);

        // The no-argument Handler binds to the looper of the calling thread, here the UI thread,
        // so the delayed runnable may touch the button directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                morphToSquare(button, integer(R.integer.mb_animation));
                button.unblockTouch();
            }
        }, 4000);

        button.blockTouch(); // prevent user from clicking while button is in progress
        button.morphToProgress(finalColor2, finalCorner, finalWidth, finalHeight, duration, finalColor1);
    }

    /**
     * Shows progress for a fixed four seconds that is not tied to any loading. The outcome depends
     * only on whether cards is non-empty when the delayed runnable fires. Touches stay blocked
     * until the runnable unblocks them on either path.
     */
    private void simulateProgress1(@NonNull
                                   final IndeterminateProgressButton button) {
        int finalCorner = dimen(R.dimen.mb_corner_radius_4);
        int finalWidth = dimen(R.dimen.mb_width_200);
        int finalHeight = dimen(R.dimen.mb_height_8);
        int finalColor1 = color(R.color.holo_blue_bright);
        int finalColor2 = color(R.color.holo_green_light);
        int finalColor3 = color(R.color.holo_orange_light);
        int finalColor4 = color(R.color.holo_red_light);
        int finalColor5 = color(R.color.mb_gray);
        int duration = integer(R.integer.mb_animation);

        // The delay is posted before the morph starts, so the four seconds include the morph
        // animation itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Because getchannel fills cards synchronously, this branch is taken whenever
                // names is non-empty and no refresh has left the list cleared.
                if (cards.size() > 0) {
                    morphToSuccess(button);
                    button.unblockTouch();
                    // Setting the state to 2 lets the next tap in onMorphButton1Clicked open the
                    // list directly.
                    mMorphCounter1 =  2;
                    // MainActivity.this is needed because plain this here refers to the Runnable.
                    // The call goes through the overridden startActivity, so the slide transition
                    // applies.
                    Intent i = new Intent(MainActivity.this,ListActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("array",cards);
                    i.putExtras(b);
                    startActivity(i);
                }
                else
                {
                    // mMorphCounter1 was set to 0 before this run and is left there, so the next
                    // tap morphs the button back to square rather than retrying at once.
                    morphToFailure(button, 500);
                    button.unblockTouch();
                    Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, 4000);

        button.blockTouch(); // prevent user from clicking while button is in progress
        // The gray value becomes the bar background, and the four holo colours are passed after
        // the duration as the progress colours.
        button.morphToProgress(finalColor5, finalCorner, finalWidth, finalHeight, duration, finalColor1, finalColor2, finalColor3, finalColor4);
    }
    /**
     * Passes the user's answer to the ad SDK, with the current time as the consent timestamp, and
     * then records that the dialog was answered. commit writes synchronously, so the flag is
     * already stored when the dialog callback goes on to initialise the SDK.
     */
    private void writePersonalizedAdsConsent(boolean consent) {
        StartAppSDK.setUserConsent(MainActivity.this,
                "pas",
                System.currentTimeMillis(),
                consent);
        getPreferences(MODE_PRIVATE).edit().putBoolean(SHARED_PREFS_GDPR_SHOWN, true).commit();
    }
    /**
     * Builds the consent dialog from a layout and styles it with fonts loaded from assets. Each
     * button records its answer, runs the callback if one was given and then dismisses the dialog,
     * so the callback runs exactly once per answered dialog.
     */
    private void showGdprDialog(final Runnable callback) {
        View view = getLayoutInflater().inflate(R.layout.dialog_gfbr, null);

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        dialog.setContentView(view);
        // Only the two buttons close it, so the choice is always recorded.
        dialog.setCancelable(false);


        // createFromAsset reads the font files each time the dialog is built and throws if an
        // asset is absent.
        Typeface medium = Typeface.createFromAsset(getAssets(),"gotham_medium.ttf");
        Typeface book = Typeface.createFromAsset(getAssets(),"gotham_book.ttf");
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setTypeface(medium);
        TextView tvBody = view.findViewById(R.id.body);
        tvBody.setTypeface(book);
        Button btnOk = view.findViewById(R.id.okBtn);
        btnOk.setTypeface(medium);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded before the callback runs, because the callback supplied by
                // initStartAppSdkAccordingToConsent initialises the SDK, which then finds the
                // choice already set.
                writePersonalizedAdsConsent(true);
                // The null check makes the dialog usable without a follow-up action, although the
                // only caller shown always passes a Runnable.
                if (callback != null) {
                    callback.run();
                }
                dialog.dismiss();
            }
        });
        Button btnCancel = view.findViewById(R.id.cancelBtn);
        btnCancel.setTypeface(medium);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining is recorded the same way and still marks the dialog as shown, so the
                // SDK is initialised either way, just with consent false.
                writePersonalizedAdsConsent(false);
                if (callback != null) {
                    callback.run();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    /**
     * If the flag is set, the SDK is initialised and the callback runs immediately. Otherwise both
     * wait until a dialog button is tapped, while onCreate carries on with the splash ad and the
     * layout behind the open dialog. callback must not be null, since the first branch runs it
     * unchecked.
     */
    private void initStartAppSdkAccordingToConsent(final Runnable callback) {
        if (getPreferences(MODE_PRIVATE).getBoolean(SHARED_PREFS_GDPR_SHOWN, false)) {
            initStartAppSdk();
            callback.run();
        } else {
            showGdprDialog(new Runnable() {
                public void run() {
                    initStartAppSdk();
                    callback.run();
                }
            });
        }
    }
    private void initStartAppSdk() {
    	// The app id comes from the ads string resource.
    	StartAppSDK.init(this, getString(R.string.ads), false);
    }
    /**
     * Appends one Card per index i, pairing names[i] with urls[i]; for example, index 0 yields a
     * card with the first name and the first address. It never clears the list, so callers clear
     * it first, as onCreate and the refresh listener do.
     */
    public void getchannel()
    {
        for(int i=0; i < names.length; i++){
            cards.add(new Card(names[i],urls[i]));
        }
        // The refresh spinner is stopped only when something was loaded; an empty names array
        // leaves it spinning.
        if (cards.size() > 0){
            swipeContainer.setRefreshing(false);
        }
    }
    /**
     * Overridden so that every launch from this activity, including both openings of ListActivity,
     * uses the slide-in and slide-out animations. overridePendingTransition has to be called right
     * after super.startActivity to take effect.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.transition.from_right_in, R.transition.from_left_out);
    }
}
