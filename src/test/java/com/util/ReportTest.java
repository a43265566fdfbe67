/*
 * Writes report steps through Reports and then reads the saved HTML report to check them. One
 * browser and one report entry serve the whole class, and tearDown passes each result to Reports.
 * The last test depends on logsSteps; it flushes the report, finds the newest HTML file and checks
 * its texts and images.
 */
package com.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.WebDriver;
import org.testng.ITestResult;
import org.testng.Reporter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;

public class ReportTest {

	GenericMethods gm = new GenericMethods();
	GenericMethods.Reports reports = gm.new Reports();
	ExtentReports extent;
	ExtentTest test;
	WebDriver driver;

	@BeforeClass
	public void startBrowser() throws Exception {
		extent = reports.GetExtent("QA");
		test = reports.createTest(null, extent, "Report", "Steps with screenshots", GenericMethods.AutoConstant.functionalCategory);
		driver = gm.new GenericBrowserUtils().startBrowser(test, "chrome");
		reports.navigateToURL(test, new File("src/test/resources/page.html").toURI().toString());
	}

	@AfterMethod
	public void tearDown(ITestResult result) throws Exception {
		reports.tearDown(test, result);
	}

	@AfterClass(alwaysRun = true)
	public void quit() {
		driver.quit();
	}

	@Test
	public void logsSteps() throws Exception {
		reports.performAssert(test, "Title", "GenericMethods page", driver.getTitle());
		// The expected and actual titles differ here, which gives the mismatch text that the last
		// test searches for.
		reports.performAssert(test, "Title", "Other page", driver.getTitle());
		reports.generateLogWithSS(test, "Logged with a screenshot");
		reports.onTestSkipped(test, "Skipped step");
	}

	@Test
	public void marksItselfSkipped() {
		// Setting SKIP on the current result makes tearDown see a skipped test, which the report
		// check expects to find by name.
		Reporter.getCurrentTestResult().setStatus(ITestResult.SKIP);
	}

	@Test(dependsOnMethods = "logsSteps")
	public void reportHoldsStepsAndTheirImages() throws Exception {
		// Flushing writes the report file before it is read.
		extent.flush();
		// The newest HTML file under reportPath is taken as this run's report.
		File report = Arrays.stream(new File(GenericMethods.AutoConstant.reportPath).listFiles((dir, name) -> name.endsWith(".html")))
				.max(Comparator.comparingLong(File::lastModified)).get();
		String html = Files.readString(report.toPath());
		assertTrue(html.contains("Expected Title : <b/>Other page<br/><b>Actual Title : <b/>GenericMethods page"));
		assertTrue(html.contains("CASE PASSED IS : <b/> logsSteps"));
		assertTrue(html.contains("CASE SKIPPED IS marksItselfSkipped"));
		Matcher image = Pattern.compile(" src='([^']+\\.png)'").matcher(html);
		int images = 0;
		for (; image.find(); images++) {
			// Each image path is resolved against the report's folder and must name an existing
			// file.
			assertTrue(new File(report.getParentFile(), image.group(1)).isFile(), image.group(1));
		}
		assertEquals(images, 6);
	}
}
