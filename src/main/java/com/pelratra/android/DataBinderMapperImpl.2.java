package com.pelratra.android;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Maps layouts to int codes through the constants below. Each code must stay distinct, because two
 * layouts sharing one value could not be told apart in a lookup. Declaration order is alphabetical
 * by name, but the numbers follow a different order in places. Never infer a value from its
 * position in this list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes here run 213 to 218, then resume at 233 with LAYOUT_PROFILEACTIVITY. No constant in this
   * class uses a value between 218 and 233, so a new code placed there cannot collide with one
   * below.
   */
  private static final int LAYOUT_PRICEFREEZELISTPROMO = 213;

  private static final int LAYOUT_PRICEFREEZELOOKUPACTIVITY = 214;

  private static final int LAYOUT_PRICEFREEZELOOKUPBOTTOMSHEET = 215;

  private static final int LAYOUT_PRICEFREEZELOOKUPERRORDIALOG = 216;

  private static final int LAYOUT_PRICEFREEZELOOKUPPROMO = 217;

  private static final int LAYOUT_PRICEFREEZELOOKUPVIEW = 218;

  private static final int LAYOUT_PROFILEACTIVITY = 233;

  private static final int LAYOUT_PROFILEADMINSECTION = 234;

  private static final int LAYOUT_PROFILEFEATURESSECTION = 235;

  private static final int LAYOUT_PROFILEINFOSECTION = 236;

  private static final int LAYOUT_PROFILEITEM = 237;

  private static final int LAYOUT_PROFILELOGOUTSECTION = 238;

  private static final int LAYOUT_PROFILELOYALTYPROGRAMSSECTION = 239;

  private static final int LAYOUT_PROFILEPERSONALDETAILSSECTION = 240;

  private static final int LAYOUT_PROFILEPICTUREVIEW = 241;

  private static final int LAYOUT_PROFILESETTINGSSECTION = 242;

  private static final int LAYOUT_PROFILESPLITITEM = 243;

  private static final int LAYOUT_PROVIDERREDIRECTOVERLAY = 244;

  private static final int LAYOUT_PUSHAUTHORIZATIONFRAGMENT = 245;

  private static final int LAYOUT_PUSHAUTHORIZATIONSUBSCRIPTIONLISTITEM = 246;

  private static final int LAYOUT_REGISTERFRAGMENT = 247;

  private static final int LAYOUT_RESETPASSWORDCONFIRMATIONFRAGMENT = 248;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 249;

  /**
   * This constant and the next take 261 and 262, above the SAVETOTRIPS block that follows, which
   * holds 250 to 260. A new SAVETOTRIPS code cannot simply take the next number after 260, because
   * 261 is already taken here.
   */
  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 261;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTLEG = 262;

  /**
   * The run 250 to 260 starts here and ends at LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS. Numbering
   * continues at 263 with LAYOUT_SEARCHBOOKINGSITESACTIVITY, after the two SAVEDSTREAMING values
   * declared above.
   */
  private static final int LAYOUT_SAVETOTRIPSCARTITEMDIALOG = 250;

  private static final int LAYOUT_SAVETOTRIPSCARTUNBOOKEDITEMGROUP = 251;

  private static final int LAYOUT_SAVETOTRIPSEMPTYSAVEDITEMDIALOG = 252;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMDIALOG = 253;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMGROUPDIALOG = 254;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMOTHERSEARCHGROUP = 255;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMSBOTTOMBAR = 256;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOG = 257;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOGITEM = 258;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPERRORLOADINGITEMS = 259;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS = 260;

  /**
   * From here through LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM, values rise by exactly one per
   * declaration, 263 to 390. Inserting a code in the middle would force every later value in the
   * run to shift.
   */
  private static final int LAYOUT_SEARCHBOOKINGSITESACTIVITY = 263;

  private static final int LAYOUT_SEARCHCARSSORTSELECTION = 264;

  private static final int LAYOUT_SEARCHDISPLAYMESSAGESTACKEDBANNERITEM = 265;

  private static final int LAYOUT_SEARCHMODALBOTTOMSHEET = 266;

  private static final int LAYOUT_SEARCHMODALITEM = 267;

  private static final int LAYOUT_SEARCHOPTIONSTEPPERVIEW = 268;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPES = 269;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPESOPTION = 270;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPES = 271;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPESITEM = 272;

  private static final int LAYOUT_SEARCHSTAYSLISTFRAGMENT = 273;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMCHEAPEROPTIONSFILTEREDBANNER = 274;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMDEALSBANNER = 275;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMEUROPEANDISCLAIMER = 276;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMER = 277;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMERFOOTER = 278;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMHSI = 279;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEAD = 280;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT = 281;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMK4BPOLICIESBANNER = 282;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNER = 283;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNERITEM = 284;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMNUMBEROFRESULTSBANNER = 285;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMPRIVATEDEALSTEASER = 286;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSINGLEDISPLAYMESSAGEBANNER = 287;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSORTSELECTION = 288;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINER = 289;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINERWHITE = 290;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAY = 291;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYBADGE = 292;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYFEATUREDAMENITY = 293;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYK4B = 294;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPPRICE = 295;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYNARROWCONTENTMAIN = 296;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPRICE = 297;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYSMARTTAG = 298;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATION = 299;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATIONS = 300;

  private static final int LAYOUT_SEARCHSTAYSRESULTSMAPITEMSTAY = 301;

  private static final int LAYOUT_SEARCHVERTICALTABVIEW = 302;

  private static final int LAYOUT_SECONDARYAIRPORTADAPTERITEM = 303;

  private static final int LAYOUT_SELFTRANSFERWARNINGVIEW = 304;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTADDEDITDEBUGMETACOOKIEFRAGMENT = 305;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTADDEDITREGULARCOOKIEFRAGMENT = 306;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTCOOKIELISTFRAGMENT = 307;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTFRAGMENT = 308;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMCLEARSESSIONCOOKIES = 309;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMDEBUGMETACOOKIE = 310;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMREGULARCOOKIE = 311;

  private static final int LAYOUT_SETTINGSFEATURESLISTITEM = 312;

  private static final int LAYOUT_SHARETRIPUSERADAPTERITEM = 313;

  private static final int LAYOUT_SITESADMINACTIVITY = 314;

  private static final int LAYOUT_SITESADMINCUSTOMSERVERFORM = 315;

  private static final int LAYOUT_SITESADMINSERVERLIST = 316;

  private static final int LAYOUT_SITESADMINSERVERLISTITEM = 317;

  private static final int LAYOUT_SOCIALCONNECTIONSACTIVITY = 318;

  private static final int LAYOUT_SOCIALCONNECTIONSHEADERITEM = 319;

  private static final int LAYOUT_SOCIALCONNECTIONSLISTITEM = 320;

  private static final int LAYOUT_SSOFRAGMENT = 321;

  private static final int LAYOUT_SSOLISTITEM = 322;

  private static final int LAYOUT_STAYDETAILSDATESPICKER = 323;

  private static final int LAYOUT_STAYDETAILSDATESPICKERWITHUNAVAILABLEHOTELDISPLAY = 324;

  private static final int LAYOUT_STAYDETAILSREVIEWSERRORMESSAGEITEM = 325;

  private static final int LAYOUT_STAYDETAILSREVIEWSFRAGMENT = 326;

  private static final int LAYOUT_STAYDETAILSREVIEWSREVIEWITEM = 327;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCOREBAR = 328;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCORECHART = 329;

  private static final int LAYOUT_STAYDETAILSREVIEWSSECTIONCOUNT = 330;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARFILTERITEM = 331;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARSORTITEM = 332;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTOPTIONSBOTTOMSHEET = 333;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERPOLICYITEM = 334;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGBOTTOMSHEET = 335;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGCATEGORYITEM = 336;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATION = 337;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATIONREDESIGN = 338;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLIST = 339;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLISTHEADER = 340;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMKNINLINEAD = 341;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULT = 342;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTBOTTOM = 343;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTCONTENT = 344;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTTOP = 345;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2NAVIGATIONFLIGHTSREVAMP = 346;

  private static final int LAYOUT_STREAMINGSEARCHFILTERSYOURFILTERSENTRY = 347;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGFLIGHTSEGMENTREVAMP = 348;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGLAYOVERREVAMP = 349;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDISPLAYMESSAGEBANNER = 350;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONITEM = 351;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONS = 352;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBAGSBUTTON = 353;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBUTTON = 354;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSLAYOUT = 355;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSSORTBUTTON = 356;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMFLIGHTFEESBANNERBUTTON = 357;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMKNINLINEAD = 358;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMPRIVATEDEALTOUNLOCK = 359;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULT = 360;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTBAGSANDFEES = 361;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTBAGSANDFEESITEM = 362;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 363;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSSORTROW = 364;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPREFERREDINTROLAYOUT = 365;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPRESSCOVERAGECAROUSELITEM = 366;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPRESSCOVERAGELAYOUT = 367;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPAMENITIESLAYOUT = 368;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPFEATURESCAROUSELITEM = 369;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSRESULTSSEARCHTHISAREABUTTON = 370;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEM = 371;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEMFARESANDFEESREVAMP = 372;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMFLIGHTRESULTBADGE = 373;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGEREGULAR = 374;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGETRUSTYOU = 375;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSAREAV2 = 376;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSFILTERV2 = 377;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLE = 378;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLEV2 = 379;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSPHOENIXSAVEDLAYOUTSAVEDVIEW = 380;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITIESDIALOG = 381;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITIESSECTION = 382;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYCATEGORY = 383;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYGROUPEDAMENITY = 384;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYWITHICON = 385;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSFREEBY = 386;

  private static final int LAYOUT_SUBSCRIPTIONSFRAGMENT = 387;

  private static final int LAYOUT_SUGGESTEDAIRLINEADAPTERITEM = 388;

  private static final int LAYOUT_SUGGESTEDAIRPORTADAPTERITEM = 389;

  private static final int LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM = 390;

  /**
   * This constant and the next eight take 393 to 402. LAYOUT_TRAVELPOLICYDIALOG and
   * LAYOUT_TRAVELPOLICYLISTITEM, declared after them, hold the lower 391 and 392.
   */
  private static final int LAYOUT_TRAVELERADAPTERITEM = 393;

  private static final int LAYOUT_TRAVELERSFRAGMENT = 394;

  private static final int LAYOUT_TRAVELERSPWCAUTOCOMPLETEFORMFIELD = 395;

  private static final int LAYOUT_TRAVELERSPWCFORMFIELD = 396;

  private static final int LAYOUT_TRAVELERSPWCFORMFRAGMENT = 397;

  private static final int LAYOUT_TRAVELERSPWCFRAGMENT = 398;

  private static final int LAYOUT_TRAVELERSPWCGENDERFRAGMENT = 399;

  private static final int LAYOUT_TRAVELERSPWCITEM = 400;

  private static final int LAYOUT_TRAVELERSPWCREMOVABLEITEM = 401;

  private static final int LAYOUT_TRAVELERSPWCREWARDPROGRAMFRAGMENT = 402;

  /**
   * Takes 391, below the TRAVELER constants declared just above it. The TRAVELPOLICY pair fills
   * the values between 390 and 393.
   */
  private static final int LAYOUT_TRAVELPOLICYDIALOG = 391;

  private static final int LAYOUT_TRAVELPOLICYLISTITEM = 392;

  /**
   * Numbering continues at 403 after the TRAVELER block ends at 402. The TRIPDETAIL constants then
   * run 403 to 409.
   */
  private static final int LAYOUT_TRIPDETAILACTIVITY = 403;

  private static final int LAYOUT_TRIPDETAILCARTITEMCAR = 404;

  private static final int LAYOUT_TRIPDETAILCARTITEMFLIGHT = 405;

  private static final int LAYOUT_TRIPDETAILCARTITEMHOTEL = 406;

  private static final int LAYOUT_TRIPDETAILSCARTCHECKOUTCARD = 407;

  private static final int LAYOUT_TRIPDETAILSCREATENOTEACTIVITY = 408;

  private static final int LAYOUT_TRIPDETAILSTRAINEVENTVIEW = 409;

  /**
   * Takes 415 although it is declared before the TRIPSHARE constants, which hold 410 to 413.
   * Searching for the highest code by reading down the list gives a wrong answer in this region.
   */
  private static final int LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM = 415;

  private static final int LAYOUT_TRIPSHARELETSOMEONEVIEWEDITLAYOUT = 410;

  private static final int LAYOUT_TRIPSHAREREQUESTACCESSTOTRIPDIALOG = 411;

  private static final int LAYOUT_TRIPSHARESHARELINKBYEMAILLAYOUT = 412;

  private static final int LAYOUT_TRIPSHARESUGGESTIONADAPTERITEM = 413;

  /**
   * Takes 416, the next value after LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM at 415. The
   * constant declared after it takes 414.
   */
  private static final int LAYOUT_TRIPSTRAINEVENTDETAILSTATION = 416;

  /**
   * Takes 414, filling the value between the TRIPSHARE block, which ends at 413, and 415.
   */
  private static final int LAYOUT_TRIPTIMELINEDISPLAYMESSAGESTACKEDBANNERITEM = 414;

  /**
   * The last four constants take 417 to 420, so 420 is the largest code in the class. A new code
   * must start at 421 or use a value no constant holds.
   */
  private static final int LAYOUT_VIEWCALLTOACTIONMESSAGE = 417;

  private static final int LAYOUT_VIEWDATEHOUR = 418;

  private static final int LAYOUT_VIEWDATEOPTION = 419;

  private static final int LAYOUT_VIEWPACKAGEOPTION = 420;

  /**
   * The constructor argument 420 is an initial capacity, not a limit. SparseIntArray grows its
   * backing arrays when more entries are put, so exceeding 420 entries costs a reallocation but
   * never fails. The argument matches the largest constant, LAYOUT_VIEWPACKAGEOPTION.
   * SparseIntArray.get(key) returns 0 for a key with no entry. Every code above is positive, so a
   * stored code cannot be mistaken for a miss. Never assign 0 as a code, because it would be
   * indistinguishable from a key with no entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(420);
}
