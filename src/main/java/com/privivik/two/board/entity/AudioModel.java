/*
 * Describes one row of an audio list (a picture link, one or two text captions, a playable link
 * and a row kind) and supplies three fixed catalogues of such rows. Each getDataN call builds its
 * list from literals in the code, so nothing is fetched, cached or shared between calls, and every
 * call returns new objects. The type field comes back out through getItemType, which a multi-item
 * adapter reads for each position to pick that row's layout. In the shown data, rows of kind 2 are
 * built with the five-argument constructor and carry a short extra caption in title1, while rows
 * of kind 1 use the four-argument one and leave title1 null. The model has no setters, getters or
 * checks, so any holder can change any field in place.
 */
package com.privivik.two.board.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable allows instances to go through Java object serialization, and every field is a
 * String or an int, so no custom read or write code is needed. MultiItemEntity makes getItemType
 * the only link between a row and its layout. equals and hashCode are not overridden, so two rows
 * with identical fields still count as different objects in sets, maps and contains checks.
 */
public class AudioModel implements Serializable, MultiItemEntity {

    /**
     * Link to the picture for the row. Every entry built here passes a full https link. Nothing in
     * this class checks, loads or caches it.
     */
    public String img;
    /**
     * Second caption. Only the five-argument constructor sets it, so it stays null for every row
     * made by the four-argument one, which in the shown data means every kind-1 row. In kind-2
     * rows it holds a short literal such as "6.24w", kept as text and never parsed here.
     */
    public String title1;
    /**
     * Main caption, set by both constructors. Every row in the three catalogues therefore has a
     * non-null value here, unlike title1.
     */
    public String title2;
    /**
     * Link to the audio itself, stored as given. In the shown data, kind-1 rows point at .mp3
     * files and kind-2 rows at .m4a files, so code that plays it cannot assume a single format.
     */
    public String url;
    /**
     * Row kind, returned unchanged by getItemType. Only the values 1 and 2 are used in this file,
     * so an adapter fed these lists needs a layout for each of those two values. Nothing stops a
     * later write from storing another value, and such a value reaches the adapter as is.
     */
    public int type;

    /**
     * Full constructor, used here for every kind-2 row. It stores all five values exactly as
     * passed, with no null or range checks, so a null link or caption stays null in the object.
     */
    public AudioModel(String img, String title1, String title2, String url, int type) {
        this.img = img;
        this.title1 = title1;
        this.title2 = title2;
        this.url = url;
        this.type = type;
    }

    /**
     * Single-caption constructor. Its arguments are img, title2, url, type, so the one caption
     * passed goes into title2, not title1. title1 is never assigned and keeps the field default of
     * null, so any view that binds title1 must cope with null for rows built this way.
     */
    public AudioModel(String img, String title2, String url, int type) {
        this.img = img;
        this.title2 = title2;
        this.url = url;
        this.type = type;
    }

    /**
     * Builds a new six-row list on each call, all of kind 1 and all single-caption, so only one
     * layout is needed for it. The caller owns the returned list and may add, remove or reorder
     * rows without affecting later calls. Row order is the order of the add calls below.
     */
    public static List<AudioModel> getData1() {
        // Default-capacity ArrayList, growing as the adds run. Its size is set only by how many
        // adds follow.
        List<AudioModel> list = new ArrayList<>();
        // Each long picture link is one string literal split with + across lines; the compiler
        // joins constant pieces into a single string, so the stored value has no line breaks or
        // spaces between parts.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.nga.cn"
                        + "%2Fattachments%2Fmon_201712%2F05%2F-10fmQ5-c8diK1uT1kSg4-c3.jpg&refer"
                        + "=http%3A%2F%2Fimg.nga.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647767728&t=3b8b66058ae099384ad88963e92ebd58",
                "DNF登录界面音乐",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201506/5999.mp3",
                1));



        // Same shape as the row above: four-argument form, so title2 gets the caption, title1
        // stays null and type is 1.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp4.itc.cn%2Fq_70"
                        + "%2Fimages03%2F20210806%2F37fa9e1ad29f4766ae586a48c8aaf7ec.jpeg&refer"
                        + "=http%3A%2F%2Fp4.itc.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768729&t=5e8fb8d71d06dfad9483b77e976ca9a9",
                "弈星登录音乐",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201803/9941.mp3",
                1));





        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.yanlutong.com%2Fuploadimg%2Fico"
                        + "%2F2020%2F0701%2F1593592437847716.jpg&refer"
                        + "=http%3A%2F%2Fimg.yanlutong.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647767976&t=2039907ce859fea088d96303238c992c",
                "达摩",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201911/12222.mp3",
                1));




        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.diyiyou.com"
                        + "%2Fgame%2F2018%2F06%2F1528705089_6.jpg&refer"
                        + "=http%3A%2F%2Fimage.diyiyou.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768054&t=98fef94bb96cf07b6ec1f636aeccd228",
                "杨戬",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201910/12121.mp3",
                1));



        // This picture link is shorter but is stored exactly as written, like every other link in
        // the file; no encoding or decoding happens here.
        list.add(new AudioModel(
                "https://img0.baidu.com/it/u=199478705,4210431177&fm=253&fmt=auto&app=138&f"
                        + "=JPEG?w=500&h=365",
                "阿珂",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201906/11645.mp3",
                1));




        // Last of the six rows; the list length comes only from the number of add calls, not from
        // any constant.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com"
                        + "%2Fbfs%2Farchive%2F3e05bf99deb21d7faa2b8814d5beec421aaa3afa"
                        + ".png&refer"
                        + "=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768503&t=1cf94601d25c599dfcd0b3ab06d75a03",
                "露娜",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201906/11644.mp3",
                1));
        // Hands back the ArrayList itself rather than a read-only view, so callers can change it
        // freely.
        return list;
    }

    /**
     * Builds a fresh 32-row list that mixes the two kinds: 12 rows of kind 2 and 20 of kind 1,
     * interleaved in the order added, so an adapter given this list must handle both layouts.
     * Because each call makes new objects, edits to rows from one call never show up in another.
     */
    public static List<AudioModel> getData2() {
        // New list per call; none of the three methods keeps a reference to what it returns.
        List<AudioModel> list = new ArrayList<>();
        // First kind-2 row. The five-argument constructor puts the short "6.24w" text into title1
        // and the name into title2, so both caption fields are non-null here.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fb-ssl.duitang.com"
                        + "%2Fuploads%2Fitem%2F201609%2F04%2F20160904182351_ZyFeC.thumb.700_0"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2Fb-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302672&t=9278afcdbf6453ae13b8273802e6a81b",
                "6.24w",
                "亚索",
                "https://aod.cos.tx.xmcdn.com/group19/M0A/14/99/wKgJJlffWVLBkfCJAACgWdmeO_A299"
                        + ".m4a",
                2));
        // Back to kind 1 with the four-argument form, so title1 is null on this row while the row
        // before it has it set. Views chosen by getItemType keep this from mattering, since each
        // kind gets its own layout.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn"
                        + "%2Ffront%2F278%2Fw538h540%2F20190412%2F4W9c-hvntnkr2681070.jpg&refer"
                        + "=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944513&t=4daf988b04504d8f4a776ceac31b42fc",
                "亚瑟",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8426.mp3",
                1));




        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn"
                        + "%2Ffront%2F492%2Fw1920h972%2F20181220%2FDR3o-hqnkypr7369846"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944562&t=7bfbc2b5091b46650c91fd793214b552",
                "武则天",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8425.mp3",
                1));
        // This row and the eight adds after it are all kind 2, each built with both captions.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.kuai8.com"
                        + "%2Fattaches%2Fpicture%2F20161122%2F201611222001273973"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fimg.kuai8.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302729&t=d4802fdf909501c06c60382cab9b9c01",
                "5.21w",
                "辛吉德",
                "https://aod.cos.tx.xmcdn.com/group19/M02/14/97/wKgJJlffWUKxdxd_AACC-0VmZb0080"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.bbra.cn"
                        + "%2FUploadfiles%2Fimgs%2F2015%2F10%2F29%2Fmm2%2FXbzs_003_1"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fwww.bbra.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302789&t=cbf7e0662e8ad82ef3afb410b46bb420",
                "4.28w",
                "希维尔",
                "https://aod.cos.tx.xmcdn.com/group17/M01/14/54/wKgJJFffWSzwKpseAADYJ2-mJkA899"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi3.sinaimg"
                        + ".cn%2Fgm%2F2015%2F0331%2FU12088P115DT20150331172856.jpg&refer"
                        + "=http%3A%2F%2Fi3.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302826&t=ba2fbda84ab419b4990156c07f40b71d",
                "6.21w",
                "辛德拉",
                "https://aod.cos.tx.xmcdn.com/group17/M01/14/B1/wKgJKVffWTDRODnVAABhNkDpxbM563"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang"
                        + ".com%2Fuploads%2Fitem%2F202005%2F31%2F20200531080114_suhzx"
                        + ".thumb.1000_0.jpg&refer"
                        + "=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302893&t=91074c35fb87adddcb3f0d28303c2bc1",
                "3.14w",
                "希瓦娜",
                "https://aod.cos.tx.xmcdn.com/group17/M01/14/54/wKgJJFffWSmCRbn5AABeR6i58g0381"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fdingyue.ws"
                        + ".126.net%2FuA0eUyIOppatsVc3e8WYMOckgMr3QT4t9iPWBLEVoogqW1547017312221"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fdingyue.ws.126.net&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632303047&t=3937170b029184a6e4355b00c2dca816",
                "6.28w",
                "乌迪尔",
                "https://aod.cos.tx.xmcdn.com/group18/M0A/13/33/wKgJKlffWROhPXnPAAB4skBqqW8083"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.people.com"
                        + ".cn%2Fmediafile%2Fpic%2F20150402%2F95%2F9336687213956970923"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fwww.people.com.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632303113&t=502c9e344a795ab81c3cdb3dfc9e0267",
                "4.11w",
                "沃里克",
                "https://aod.cos.tx.xmcdn.com/group18/M0A/13/33/wKgJKlffWQ_hTb-mAACC-wCAVFI689"
                        + ".m4a",
                2));
        // Unlike its neighbours this picture link is one unbroken literal, but it is stored the
        // same way.
        list.add(new AudioModel(
                "https://img0.baidu.com/it/u=3198995793,1796002387&fm=26&fmt=auto&gp=0.jpg",
                "3.02w",
                "维克托",
                "https://aod.cos.tx.xmcdn.com/group20/M01/12/F6/wKgJLFffWPTwm77yAADpxYz1X5o135"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn"
                        + ".sohucs.com%2Fimages%2F20171215%2F820566f9f9b0459bbe92a04694a219ff"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632303283&t=5eafc3df1f40535c60abd1d31dfdd80c",
                "3.82w",
                "韦鲁斯",
                "https://aod.cos.tx.xmcdn.com/group20/M01/12/F3/wKgJLFffWNWAqUc8AADFEQmbyZQ731"
                        + ".m4a",
                2));
        // Last of the run of nine kind-2 rows that began several adds above; the next add switches
        // back to kind 1.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp1.music"
                        + ".126.net%2Fs13ho5rnKQMe-ND54iDuaQ%3D%3D%2F109951163784133082"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fp1.music.126.net&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632303339&t=a8af02037875f754d3ccbf4a1a05cb55",
                "3.29w",
                "薇恩",
                "https://aod.cos.tx.xmcdn.com/group19/M09/14/96/wKgJJlffWMrgI9NKAAC2Yu63v_A886"
                        + ".m4a",
                2));
        // A run of six kind-1 rows starts here. It is followed by two kind-2 rows and then twelve
        // more kind-1 rows to the end of the list.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimgup02.sj88"
                        + ".com%2F2018-10%2F23%2F09%2F15402594904489_0.jpg&refer"
                        + "=http%3A%2F%2Fimgup02.sj88.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944719&t=c57dfdf3388e31600d6fcae6b843fdca",
                "花木兰",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8406.mp3",
                1));



        // The same picture, caption and audio link are added again later in this list, and so are
        // the next four rows. The finished list therefore holds pairs of separate objects with
        // equal field values, told apart only by their positions.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn"
                        + ".sohucs.com%2Fimages%2F20190527%2Fad8a04f3d2de4d3ca0368bcb25f0c735"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944775&t=81079dc2ed79535108c37bceab099b12",
                "后羿",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8405.mp3",
                1));






        list.add(new AudioModel(
                "https://pics1.baidu.com/feed/14ce36d3d539b600ca7cb4237c7a7d2dc75cb7a2"
                        + ".jpeg?token"
                        + "=3388287aeaf2d8fa045b4bb16d899b93",
                "孙尚香",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201612/8087.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp7.itc"
                        + ".cn%2Fq_70%2Fimages01%2F20210714%2F698e61706cad4a408e7befc6d650070f"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2Fp7.itc.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944980&t=73fe73461ab7b49cc1a0082d4ae19948",
                "王昭君",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9100.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0"
                        + ".upaiyun.com%2F0bca0c8f606fdd6fa634fa04728bf0071a808f0643288"
                        + "-5ZA0Ka_fw658&refer"
                        + "=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945034&t=4da31459aa3b4c0698504c4ad2b1f56e",
                "马可波罗",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9013.mp3",
                1));




        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.zhimg"
                        + ".com%2Fv2-2f398c42329d56ae4961bb80cf48367b_1440w"
                        + ".jpg%3Fsource%3D172ae18b&refer"
                        + "=http%3A%2F%2Fpic1.zhimg.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945083&t=7e0edadca7d764beb8e1d1a5ad13abc1",
                "貂蝉",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9041.mp3",
                1));
        // Two kind-2 rows placed after the kind-1 run, so rows are not grouped by kind and the
        // list order mixes layouts.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Finews.gtimg.com"
                        + "%2Fnewsapp_bt%2F0%2F10961887741%2F1000.jpg&refer"
                        + "=http%3A%2F%2Finews.gtimg.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302586&t=383cc4007cd669770288e82cdaaa87f6",
                "3.24w",
                "亚托克斯",
                "https://aod.cos.tx.xmcdn.com/group20/M05/14/BD/wKgJJ1ffWXCjval0AAC2YvFrC88004"
                        + ".m4a",
                2));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.nga.178.com"
                        + "%2Fattachments%2Fmon_201709%2F30%2F-39t2Q2h-2eeiZ11T3cS1hc-vh.jpg&refer"
                        + "=http%3A%2F%2Fimg.nga.178.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1632302376&t=d0d846628b5ad8bcc0971eecb92a6987",
                "5.28w",
                "伊芙琳",
                "https://aod.cos.tx.xmcdn.com/group19/M0A/14/9A/wKgJJlffWXWzbO53AACHYdC4O9c440"
                        + ".m4a",
                2));
        // The twelve rows from here to the end have the same values, in the same order, as the
        // whole of getData3's list. They are still separate objects from the ones getData3 builds.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.9game"
                        + ".cn%2F2019%2F8%2F11%2F90357874.jpg&refer"
                        + "=http%3A%2F%2Fimage.9game.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768596&t=d85b29559d9889f08ff46ab562c98af0",
                "曹操",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201811/10823.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.youxi369"
                        + ".com%2Farticle%2Fcontents%2F2019%2F11%2F05%2F2019110541037896"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fimg.youxi369.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768646&t=4c20a13bda957bceaba1fd9ba6b9d652",
                "白起",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201810/10718.mp3",
                1));
        list.add(new AudioModel(
                "https://img1.baidu.com/it/u=1893770177,1797440605&fm=253&fmt=auto&app=138&f"
                        + "=JPEG?w=500&h=281",
                "鲁班七号",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201707/8984.mp3",
                1));
        list.add(new AudioModel(
                "https://img1.baidu.com/it/u=1531419614,913874275&fm=26&fmt=auto",
                "李白",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8440.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0"
                        + ".upaiyun.com%2F52510f113891edb9e08bfa0fbf7775be1175f59857393"
                        + "-p8HCAA_fw658&refer"
                        + "=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944443&t=4550eaee89533ddb06aa48c0eedc4c39",
                "刘备",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8441.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.alicdn"
                        + ".com%2Ftfscom%2Fi4%2F750462911%2FTB2mRYlvgxlpuFjy0FoXXa.lXXa_%21"
                        + "%21750462911.jpg&refer"
                        + "=http%3A%2F%2Fimg.alicdn.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944602&t=6aaf62e324a2fac9e5cdee7b53509174",
                "孙悟空",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8425.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.wca"
                        + ".com.cn%2Fd%2Ffile%2Fc5e5898763110073e4626f0d8e499c4a"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fwww.wca.com.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944667&t=54a92012b62b95cf65f213ab41336a4f",
                "赵云",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8423.mp3",
                1));
        // Repeats a row added earlier in this list field for field. Code that works by index sees
        // two positions; identity checks see two objects; field-by-field comparison cannot
        // separate them.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn"
                        + ".sohucs.com%2Fimages%2F20190527%2Fad8a04f3d2de4d3ca0368bcb25f0c735"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944775&t=81079dc2ed79535108c37bceab099b12",
                "后羿",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8405.mp3",
                1));
        list.add(new AudioModel(
                "https://pics1.baidu.com/feed/14ce36d3d539b600ca7cb4237c7a7d2dc75cb7a2"
                        + ".jpeg?token"
                        + "=3388287aeaf2d8fa045b4bb16d899b93",
                "孙尚香",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201612/8087.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp7.itc"
                        + ".cn%2Fq_70%2Fimages01%2F20210714%2F698e61706cad4a408e7befc6d650070f"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2Fp7.itc.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944980&t=73fe73461ab7b49cc1a0082d4ae19948",
                "王昭君",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9100.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0"
                        + ".upaiyun.com%2F0bca0c8f606fdd6fa634fa04728bf0071a808f0643288"
                        + "-5ZA0Ka_fw658&refer"
                        + "=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945034&t=4da31459aa3b4c0698504c4ad2b1f56e",
                "马可波罗",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9013.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.zhimg"
                        + ".com%2Fv2-2f398c42329d56ae4961bb80cf48367b_1440w"
                        + ".jpg%3Fsource%3D172ae18b&refer"
                        + "=http%3A%2F%2Fpic1.zhimg.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945083&t=7e0edadca7d764beb8e1d1a5ad13abc1",
                "貂蝉",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9041.mp3",
                1));
        // The returned list holds 32 rows. For the repeated ones, position is the only thing that
        // tells them apart.
        return list;
    }

    /**
     * Builds a fresh 12-row list, all of kind 1, whose values match getData2's last twelve rows in
     * the same order. The objects are created anew on each call, so changing a row here never
     * alters a row returned by getData2.
     */
    public static List<AudioModel> getData3() {
        // Same default-capacity list as in the other two methods, filled by the twelve adds below.
        List<AudioModel> list = new ArrayList<>();
        // Every row in this method uses the four-argument form, so title1 is null for the whole
        // list and only the single-caption layout is needed.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.9game"
                        + ".cn%2F2019%2F8%2F11%2F90357874.jpg&refer"
                        + "=http%3A%2F%2Fimage.9game.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768596&t=d85b29559d9889f08ff46ab562c98af0",
                "曹操",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201811/10823.mp3",
                1));



        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.youxi369"
                        + ".com%2Farticle%2Fcontents%2F2019%2F11%2F05%2F2019110541037896"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fimg.youxi369.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1647768646&t=4c20a13bda957bceaba1fd9ba6b9d652",
                "白起",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201810/10718.mp3",
                1));



        list.add(new AudioModel(
                "https://img1.baidu.com/it/u=1893770177,1797440605&fm=253&fmt=auto&app=138&f"
                        + "=JPEG?w=500&h=281",
                "鲁班七号",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201707/8984.mp3",
                1));
        list.add(new AudioModel(
                "https://img1.baidu.com/it/u=1531419614,913874275&fm=26&fmt=auto",
                "李白",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8440.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0"
                        + ".upaiyun.com%2F52510f113891edb9e08bfa0fbf7775be1175f59857393"
                        + "-p8HCAA_fw658&refer"
                        + "=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944443&t=4550eaee89533ddb06aa48c0eedc4c39",
                "刘备",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8441.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.alicdn"
                        + ".com%2Ftfscom%2Fi4%2F750462911%2FTB2mRYlvgxlpuFjy0FoXXa.lXXa_%21"
                        + "%21750462911.jpg&refer"
                        + "=http%3A%2F%2Fimg.alicdn.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944602&t=6aaf62e324a2fac9e5cdee7b53509174",
                "孙悟空",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8425.mp3",
                1));




        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.wca"
                        + ".com.cn%2Fd%2Ffile%2Fc5e5898763110073e4626f0d8e499c4a"
                        + ".jpg&refer"
                        + "=http%3A%2F%2Fwww.wca.com.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944667&t=54a92012b62b95cf65f213ab41336a4f",
                "赵云",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8423.mp3",
                1));
        // From this add on, the remaining rows match the second copies of the repeated rows in
        // getData2, but here each appears only once.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn"
                        + ".sohucs.com%2Fimages%2F20190527%2Fad8a04f3d2de4d3ca0368bcb25f0c735"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944775&t=81079dc2ed79535108c37bceab099b12",
                "后羿",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201703/8405.mp3",
                1));
        list.add(new AudioModel(
                "https://pics1.baidu.com/feed/14ce36d3d539b600ca7cb4237c7a7d2dc75cb7a2"
                        + ".jpeg?token"
                        + "=3388287aeaf2d8fa045b4bb16d899b93",
                "孙尚香",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201612/8087.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp7.itc"
                        + ".cn%2Fq_70%2Fimages01%2F20210714%2F698e61706cad4a408e7befc6d650070f"
                        + ".jpeg&refer"
                        + "=http%3A%2F%2Fp7.itc.cn&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643944980&t=73fe73461ab7b49cc1a0082d4ae19948",
                "王昭君",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9100.mp3",
                1));
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0"
                        + ".upaiyun.com%2F0bca0c8f606fdd6fa634fa04728bf0071a808f0643288"
                        + "-5ZA0Ka_fw658&refer"
                        + "=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size"
                        + "=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945034&t=4da31459aa3b4c0698504c4ad2b1f56e",
                "马可波罗",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9013.mp3",
                1));
        // Last row; after it the list has exactly twelve entries, all with type 1.
        list.add(new AudioModel(
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.zhimg"
                        + ".com%2Fv2-2f398c42329d56ae4961bb80cf48367b_1440w"
                        + ".jpg%3Fsource%3D172ae18b&refer"
                        + "=http%3A%2F%2Fpic1.zhimg.com&app=2002&size=f9999,10000&q=a80&n"
                        + "=0&g=0n&fmt=jpeg?sec=1643945083&t=7e0edadca7d764beb8e1d1a5ad13abc1",
                "貂蝉",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/201708/9041.mp3",
                1));
        // Hands the new list straight to the caller, who then owns it.
        return list;
    }

    /**
     * Returns the type field with no mapping or default. Whatever value a constructor or a later
     * write stored is the view type the adapter sees; in this file that is always 1 or 2.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
